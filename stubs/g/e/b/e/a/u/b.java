// Stand-in for the AdMob SDK's MediaView: shows the ad's media picture.
package g.e.b.e.a.u;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import g.e.b.e.f.a.ho2;

public class b extends FrameLayout {
    private final ImageView imageView;

    public b(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMediaContent(ho2 mediaContent) {
        imageView.setImageDrawable(mediaContent != null ? mediaContent.a : null);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
