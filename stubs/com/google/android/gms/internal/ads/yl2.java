// Stand-in for the AdMob SDK's remote native AdLoader builder: keeps the listeners and builds the loader.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class yl2 {
    public final String adUnitId;
    public jk2 adListener;
    public g5 nativeAdListener;

    public yl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void i2(jk2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** forUnifiedNativeAd */
    public void A1(g5 nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    /** build */
    public xl2 M3() throws RemoteException {
        return new xl2(this);
    }
}
