// Stand-in for Unity Ads 3's UnityAds: ready after initialize; show reports start, then finish COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static String gameId;

    public static synchronized void initialize(Activity activity, String gameId) {
        UnityAds.gameId = gameId;
    }

    public static synchronized boolean isReady(String placementId) {
        // True once initialize has run, for any non-null placement; Unity Ads is ready only after
        // that placement's ad has loaded.
        return gameId != null && placementId != null;
    }

    public static synchronized void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void show(Activity activity, String placementId) {
        final boolean ready = isReady(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<IUnityAdsListener> current;
            synchronized (UnityAds.class) {
                current = new ArrayList<>(listeners);
            }
            for (IUnityAdsListener listener : current) {
                if (ready) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
                }
            }
        });
    }
}
