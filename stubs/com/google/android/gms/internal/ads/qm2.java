// Stand-in for the AdMob SDK's internal remote settings manager: T() completes initialization on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public class qm2 {
    private final ao2 settingManager;

    public qm2(ao2 settingManager) {
        this.settingManager = settingManager;
    }

    public void Q3(ao2.a_2 callback) throws RemoteException {
    }

    public void Y0(fb adapterCreator) throws RemoteException {
    }

    /** initialize */
    public void T() throws RemoteException {
        // Initialization finishes on the next main-looper pass without starting any mediation
        // adapter; Q3, Y0, w7 and C1 have empty bodies here.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnInitializationCompleteListener> listeners;
            synchronized (settingManager.b) {
                settingManager.d = false;
                settingManager.e = true;
                settingManager.h = new bo2(settingManager);
                listeners = new ArrayList<>(settingManager.a);
                settingManager.a.clear();
            }
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(settingManager.h);
            }
        });
    }

    public void w7(String unused, ObjectWrapper<?> wrapper) throws RemoteException {
    }

    public void C1(f_2 requestConfiguration) throws RemoteException {
    }
}
