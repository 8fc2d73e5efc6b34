// Stand-in for the AdMob SDK's internal AdListener wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class jk2 {
    public final AdListener a;

    public jk2(AdListener listener) {
        this.a = listener;
    }
}
