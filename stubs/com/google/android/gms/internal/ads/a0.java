// Stand-in for the AdMob SDK's internal flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class a0 {
    /** initialization functionality available */
    public static p_2<Boolean> y2 = new p_2<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
