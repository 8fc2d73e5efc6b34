package ad.inflater.banner;

import ad.inflater.Channel;

/**
 * Direct implementation of {@link BannerAdInflaterListener}.  Use this to avoid instantiating all
 * listener interface methods.
 */
public class BannerAdInflaterListenerImpl implements BannerAdInflaterListener {

    /**
     * Every callback here does nothing. Subclass and override only the events you need.
     */
    @Override
    public void onAdDismissed(BannerAdInflater inflater) {

    }

    @Override
    public void onAdImpression(BannerAdInflater inflater) {

    }

    /**
     * The message and code are passed through as the channel reports them.
     */
    @Override
    public void onAdFailedToLoad(BannerAdInflater inflater, Channel channel, String errorMessage, int errorCode) {

    }

    @Override
    public void onAdClicked(BannerAdInflater inflater) {

    }

    @Override
    public void onAdLoaded(BannerAdInflater inflater) {

    }
}
