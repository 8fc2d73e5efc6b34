// Stand-in for the AdMob SDK's internal factory of request parcels.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class rk2 {
    public static nk2 a(Context context, sn2 requestData) {
        return new nk2(requestData);
    }
}
