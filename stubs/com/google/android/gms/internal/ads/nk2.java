// Stand-in for the AdMob SDK's internal ad request parcel.
package com.google.android.gms.internal.ads;

public class nk2 {
    public final sn2 a;

    public nk2(sn2 requestData) {
        this.a = requestData;
    }
}
