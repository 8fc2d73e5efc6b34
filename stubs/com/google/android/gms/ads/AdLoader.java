// Stand-in for the AdMob SDK's native AdLoader (com.google.android.gms.ads.AdLoader): hands the request to the remote loader.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.xl2;

public class AdLoader {
    public Context a;
    public xl2 b;

    public AdLoader(Context context, xl2 loader) {
        this.a = context;
        this.b = loader;
    }

    public void loadAd(AdRequest request) {
        try {
            b.y5(rk2.a(a, request.a), 1);
        } catch (RemoteException e) {
            m_2.u3("Failed to load ad.", e);
        }
    }
}
