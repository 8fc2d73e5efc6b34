// Stand-in for the AdMob SDK's rewarded-ad request parcel.
package com.google.android.gms.internal.ads;

public class th {
    public final nk2 a;
    public final String b;

    public th(nk2 request, String adUnitId) {
        this.a = request;
        this.b = adUnitId;
    }
}
