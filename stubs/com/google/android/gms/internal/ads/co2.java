// Stand-in for the AdMob SDK's task that reports the initialization status to one listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class co2 implements Runnable {
    private final ao2 settingManager;
    private final OnInitializationCompleteListener listener;

    public co2(ao2 settingManager, OnInitializationCompleteListener listener) {
        this.settingManager = settingManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settingManager.h);
    }
}
