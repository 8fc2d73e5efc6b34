// Stand-in for the AdMob SDK's internal mediation adapter initialiser.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class wa {
    public static wa b;

    public wa() {
    }

    public void b(Context context, String unused) {
    }
}
