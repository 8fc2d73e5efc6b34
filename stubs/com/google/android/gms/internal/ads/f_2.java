// Stand-in for the AdMob SDK's internal request-configuration parcel.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class f_2 {
    public final RequestConfiguration a;

    public f_2(RequestConfiguration requestConfiguration) {
        this.a = requestConfiguration;
    }
}
