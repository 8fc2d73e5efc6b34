// Stand-in for the AdMob SDK's internal task that creates the remote native AdLoader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class il2 {
    private final String adUnitId;

    public il2(cl2 clientFactory, Context context, String adUnitId, fb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new yl2(adUnitId);
    }
}
