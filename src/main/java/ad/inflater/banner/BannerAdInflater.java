/*
 * Builds banner ads for the configured channel and passes their lifecycle events on to a
 * BannerAdInflaterListener. createAd loads the channel's banner and options classes through the
 * context class loader and calls their (Context, options, BannerAdListener) constructor, passing
 * this inflater as the ad's listener so that the ad's callbacks arrive here. load runs the
 * superclass load and then, when a view was supplied through the Builder and currentAd is set,
 * hands the ad to that view. reset clears the click flag and empties the view. Instances can only
 * be made through Builder.build.
 */
package ad.inflater.banner;

import ad.inflater.AdInflaterLogger;
import ad.inflater.GenericAdInflater;
import ad.inflater.GenericAdInflaterListener;
import ad.inflater.constant.Constant;
import ad.inflater.options.GenericOptions;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * The fundamental ad inflater class that inflates banner ads.
 */
public class BannerAdInflater
        extends GenericAdInflater<GenericBannerAd, BannerAdInflaterListener>
        implements BannerAdListener<GenericBannerAd> {

    public final String TAG = "BannerAdInflater";

    /**
     * {@link BannerAdInflaterView} object that will hold the actual ad object.
     */
    public BannerAdInflaterView bannerAdView;

    /**
     * flag to determine when the ad has been clicked by the user
     */
    public boolean isAdClicked = false;

    /**
     * Flag to determine when the ad has been clicked by the user
     * @return true when the user clicked the ad otherwise false
     */
    public boolean isAdClicked() {
        return isAdClicked;
    }

    @Override
    public String getType() {
        return Constant.BANNER;
    }

    @Override
    public String getEventPrefix(boolean includeChannel) {
        // With includeChannel true the prefix is the channel's name followed by "_bn_"; otherwise
        // it is just "bn_".
        return includeChannel ? channel.getName() + "_bn_" : "bn_";
    }

    @Override
    public GenericBannerAd createAd() {
        try {
            // Both class names come from the channel. A missing class or a missing constructor
            // with this exact signature throws, and the catch logs it and returns null.
            Class adClass = getContext().getClassLoader().loadClass(channel.getBannerClassName());
            Class optionsClass =
                    getContext().getClassLoader().loadClass(channel.getBannerOptionsClassName());
            Constructor adConstructor =
                    adClass.getDeclaredConstructor(Context.class, optionsClass, BannerAdListener.class);

            // This check runs after the reflection lookups, so an absent or null options entry for
            // this channel returns null without building an ad, even when the classes exist.
            if (!options.containsKey(channel)) {
                return null;
            }

            GenericOptions op = options.get(channel);
            if (op == null) {
                return null;
            }

            Object[] args = new Object[] {getContext(), op, this };

            // Making the constructor accessible lets a non-public ad constructor be invoked.
            if (!adConstructor.isAccessible()) {
                adConstructor.setAccessible(true);
            }

            return (GenericBannerAd) adConstructor.newInstance(args);
        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }

        return null;
    }

    @Override
    public void load() {
        super.load();

        // The ad is attached only after super.load has run, and only when both a view and a
        // current ad exist; otherwise load does nothing more.
        if (bannerAdView != null && currentAd != null) {
            bannerAdView.loadAd(currentAd);
        }
    }

    @Override
    public void reset() {
        super.reset();

        isAdClicked = false;

        if (bannerAdView != null) {
            bannerAdView.reset();
        }
    }

    @Override
    public void onAdClicked(GenericBannerAd ad) {
        super.onAdClicked(ad);
        // The flag is set after the superclass has handled the click and stays true until reset.
        isAdClicked = true;
    }

    @Override
    public void onAdDismissed(GenericBannerAd ad) {
        log(DISMISS);

        // The listener is optional, but the event is still logged when there is none.
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }

    @Override
    public void onAdImpression(GenericBannerAd ad) {
        log(IMPRESS);

        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdLoaded(GenericBannerAd ad) {
        log(SUCCESS);

        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Collects the common settings in the superclass builder plus an optional view; build hands
     * the builder to the private constructor.
     */
    public static class Builder
            extends GenericAdInflater
            .Builder<BannerAdInflater, Builder, BannerAdInflaterListener> {

        public BannerAdInflaterView bannerAdView;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAdView(BannerAdInflaterView bannerAdView) {
            this.bannerAdView = bannerAdView;
            return this;
        }

        @Override
        public BannerAdInflater build() {
            return new BannerAdInflater(this);
        }
    }

    /**
     * The view copied here may be null, which turns off attaching in load and clearing in reset.
     */
    private BannerAdInflater(Builder builder) {
        super(builder);
        bannerAdView = builder.bannerAdView;
    }
}
