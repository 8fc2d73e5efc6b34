package com.recovery.app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * AdMob test-device ids handed to the ad options; empty in a release build.
 */
public class AdTestDevices {
    public static final List<String> deviceIds = new ArrayList<>();
}
