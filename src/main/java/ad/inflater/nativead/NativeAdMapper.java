/*
 * Base for code that binds a native ad object to an inflated NativeAdInflaterView. The constructor
 * copies the view's parts through its getters, so the view must already be inflated. setNativeAd
 * stores the ad, and subclasses do the binding in map. The copies are snapshots that a later
 * reload does not update.
 */
package ad.inflater.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class NativeAdMapper {
    public Context context;
    public NativeAdInflaterView nativeAdView;
    public ViewGroup layoutAd;
    public TextView adTitle;
    public TextView adBody;
    public ViewGroup layoutAdIcon;
    public NativeAdInflaterMediaView adMediaView;
    public ViewGroup layoutAdChoice;
    public TextView adCallToAction;

    public Object nativeAd;

    public NativeAdMapper(Context context, NativeAdInflaterView nativeAdView, boolean confirmUse) {
        this.context = context;
        this.nativeAdView = nativeAdView;
        layoutAd = this.nativeAdView.getLayoutAd();
        adTitle = this.nativeAdView.getAdTitle();
        adBody = this.nativeAdView.getAdBody();
        layoutAdIcon = this.nativeAdView.getAdIcon();
        adMediaView = this.nativeAdView.getAdMediaView();
        layoutAdChoice = this.nativeAdView.getLayoutAdChoice();

        // With confirmation, the confirm button is the one bound to the ad, and a tap on the main
        // button only reveals the confirm strip. Without it, the main button is bound, its
        // listener is cleared and the strip is hidden.
        if (confirmUse) {
            adCallToAction = this.nativeAdView.getAdCallToActionConfirm();
            this.nativeAdView.getAdCallToAction().setOnClickListener(v -> nativeAdView.getLayoutConfirm().setVisibility(View.VISIBLE));
        } else {
            adCallToAction = this.nativeAdView.getAdCallToAction();
            this.nativeAdView.getAdCallToAction().setOnClickListener(null);
            this.nativeAdView.getLayoutConfirm().setVisibility(View.GONE);
        }
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public abstract void map();
}
