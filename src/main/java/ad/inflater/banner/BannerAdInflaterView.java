/*
 * A RelativeLayout that hosts a banner ad's own View. loadAd picks a helper by the ad's channel,
 * and each helper calls the ad's getAdView method by reflection and adds the returned view as a
 * child. reset removes all children so that the next ad can be attached.
 */
package ad.inflater.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

/**
 * Acts as a placeholder for the banner ad.
 */
public class BannerAdInflaterView extends RelativeLayout {

    public BannerAdInflaterView(Context context) {
        this(context, null);
    }

    public BannerAdInflaterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdInflaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void populateFANAdView(GenericBannerAd ad) {
        try {
            // getDeclaredMethod finds only a method declared on the ad's own class, not an
            // inherited one. If it is missing or the call fails, the exception is printed and
            // nothing is added.
            Method getAdView = ad.getClass().getDeclaredMethod("getAdView");
            View adView = (View) getAdView.invoke(ad);
            addView(adView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateGadAdView(GenericBannerAd ad) {
        try {
            Method getAdView = ad.getClass().getDeclaredMethod("getAdView");
            View adView = (View) getAdView.invoke(ad);
            addView(adView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Load ad and display on view.
     * @param ad    {@link GenericBannerAd} object
     */
    public void loadAd(GenericBannerAd ad) {
        // A channel other than FAN or ADMOB matches no case and adds nothing; a null channel makes
        // the switch throw NullPointerException.
        switch (ad.getChannel()) {
            case FAN:
                populateFANAdView(ad);
                break;
            case ADMOB:
                populateGadAdView(ad);
                break;
        }
    }

    public void reset() {
        // loadAd adds a view without removing earlier ones, so calling reset between loads is what
        // keeps a single ad in the layout.
        removeAllViews();
    }
}
