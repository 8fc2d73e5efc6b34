// Stand-in for the AdMob SDK's InitializationStatus implementation.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class bo2 implements InitializationStatus {
    private final ao2 settingManager;

    public bo2(ao2 settingManager) {
        this.settingManager = settingManager;
    }

    @Override
    public String toString() {
        return settingManager.e ? "initialized" : "not initialized";
    }
}
