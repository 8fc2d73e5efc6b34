package ad.inflater.banner;

import ad.inflater.GenericAd;
import ad.inflater.options.GenericOptions;

import android.content.Context;

/**
 * Represents generic advertisement for banner ads.
 * @param <G>   object type that will be able to set options for the ad.
 */
public abstract class GenericBannerAd<G extends GenericOptions> extends GenericAd<G, BannerAdListener> {

    /**
     * Stays false until a subclass sets it. AdMobBannerAd clears it on each load and sets it when
     * loaded.
     */
    public boolean isLoaded = false;

    public GenericBannerAd(Context context, G options, BannerAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public boolean isAdLoaded() {
        return isLoaded;
    }
}
