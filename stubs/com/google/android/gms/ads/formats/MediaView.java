// Stand-in for the AdMob SDK's MediaView: shows the ad's media picture.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.ho2;

public class MediaView extends FrameLayout {
    private final ImageView imageView;

    public MediaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows only a drawable, while the AdMob SDK's MediaView also plays video.
     */
    public void setMediaContent(ho2 mediaContent) {
        imageView.setImageDrawable(mediaContent != null ? mediaContent.a : null);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
