// Stand-in for the AdMob SDK's remote native AdLoader: a load delivers plain placeholder native ads on the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class xl2 {
    private final yl2 builder;
    private boolean loading;

    public xl2(yl2 builder) {
        this.builder = builder;
    }

    /** isLoading */
    public boolean y() throws RemoteException {
        return loading;
    }

    /** loadAds */
    public void y5(nk2 request, int count) throws RemoteException {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    loading = false;
                }
                if (builder.nativeAdListener != null) {
                    builder.nativeAdListener.a.onUnifiedNativeAdLoaded(new w4());
                }
            }
            loading = false;
        });
    }
}
