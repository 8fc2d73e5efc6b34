package ad.inflater.banner;

import ad.inflater.GenericAdInflaterListener;

/**
 * Implement this interface to watch events during the targeted event.
 */
public interface BannerAdInflaterListener
    extends GenericAdInflaterListener<BannerAdInflater> {

    /**
     * Called when an ad is closed and will return to the app
     * @param inflater   current instance of {@link BannerAdInflater}
     */
    void onAdDismissed(BannerAdInflater inflater);

    /**
     * Called when the ad is rendered and ready to show on user.
     * @param inflater   current instance of {@link BannerAdInflater}
     */
    void onAdImpression(BannerAdInflater inflater);
}
