// Stand-in for the AdMob SDK's AdSize (com.google.android.gms.ads.AdSize): the one size constant used.
package com.google.android.gms.ads;

public class AdSize {
    /** the standard 320x50 banner */
    public static final AdSize f = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
