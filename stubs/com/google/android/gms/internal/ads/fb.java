// Stand-in for the AdMob SDK's internal mediation adapter creator.
package com.google.android.gms.internal.ads;

public class fb {
    public fb() {
    }
}
