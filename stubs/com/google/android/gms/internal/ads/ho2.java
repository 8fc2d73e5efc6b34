// Stand-in for the AdMob SDK's MediaContent implementation: holds the media picture.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class ho2 {
    public final Drawable a;

    public ho2(Object mediaContent) {
        this.a = mediaContent instanceof Drawable ? (Drawable) mediaContent : null;
    }
}
