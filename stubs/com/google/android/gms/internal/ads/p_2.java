// Stand-in for the AdMob SDK's internal flag: one value with its default.
package com.google.android.gms.internal.ads;

public class p_2<T> {
    public final T a;

    public p_2(T defaultValue) {
        this.a = defaultValue;
    }
}
