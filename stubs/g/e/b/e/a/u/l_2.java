// Stand-in for the AdMob SDK's UnifiedNativeAdView: the frame that holds a native ad's views.
package g.e.b.e.a.u;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class l_2 extends FrameLayout {
    private View callToActionView;
    private b mediaView;
    private UnifiedNativeAd nativeAd;

    public l_2(Context context) {
        super(context);
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setMediaView(b mediaView) {
        this.mediaView = mediaView;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
