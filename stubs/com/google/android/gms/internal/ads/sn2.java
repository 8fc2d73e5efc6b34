// Stand-in for the AdMob SDK's internal ad request data.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class sn2 {
    public final Bundle extras = new Bundle();
    public final List<String> testDevices = new ArrayList<>();
}
