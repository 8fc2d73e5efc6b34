package ad.inflater.banner;

import ad.inflater.GenericAd;
import ad.inflater.GenericAdListener;

/**
 * Implement this interface to be able to know when and how the banner ad performs.
 * @param <T>   Banner ad object
 */
public interface BannerAdListener<T extends GenericAd> extends GenericAdListener<T> {

    /**
     * Called when an ad is closed and will return to the app
     * @param ad    Banner ad object
     */
    void onAdDismissed(T ad);

    /**
     * Called when the ad is rendered and ready to show on user.
     * @param ad    Banner ad object
     */
    void onAdImpression(T ad);
}
