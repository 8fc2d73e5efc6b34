/*
 * Runs a reward ad for the selected channel and relays its events. createAd builds the channel's
 * reward ad by reflection, with this inflater as its listener. Dismiss, impression, load and
 * reward callbacks therefore arrive here, are logged and are forwarded to the inflater listener.
 * show displays the current ad only once it reports loaded, and records that it did. reset clears
 * that record along with the base state.
 */
package ad.inflater.reward;

import ad.inflater.AdInflaterLogger;
import ad.inflater.GenericAdInflater;
import ad.inflater.constant.Constant;
import ad.inflater.options.GenericOptions;

import android.content.Context;

import java.lang.reflect.Constructor;

public class RewardAdInflater extends GenericAdInflater<GenericRewardAd, RewardAdInflaterListener> implements RewardAdListener<GenericRewardAd> {

    /**
     * Event name logged when a reward is earned, next to the inherited names such as SUCCESS and
     * DISMISS.
     */
    public final String REWARD = "reward";

    /**
     * Set true by show and set back to false only by reset; a dismiss does not clear it.
     */
    public boolean isAdShowed = false;

    @Override
    public String getType() {
        return Constant.REWARD;
    }

    @Override
    public String getEventPrefix(boolean showChannelName) {
        // A channel named "abc" gives "abc_rw_"; without the channel name the prefix is "rw_".
        return showChannelName ? channel.getName() + "_rw_" : "rw_";
    }

    public RewardAdInflater(Builder builder) {
        super(builder);
    }

    public boolean isAdShowed() {
        return isAdShowed;
    }

    @Override
    public void reset() {
        super.reset();
        isAdShowed = false;
    }

    public void show() {
        // With no ad, or an ad not yet loaded, show does nothing and the flag stays false, so
        // isAdShowed tells whether the call took effect.
        if (currentAd != null && currentAd.isAdLoaded()) {
            currentAd.show();
            // Set after currentAd.show returns, so an exception thrown from show leaves the flag
            // false.
            isAdShowed = true;
        }
    }

    @Override
    public GenericRewardAd createAd() {
        try {
            Class<?> adCls = getContext().getClassLoader().loadClass(channel.getRewardClassName());
            Class<?> optCls = getContext().getClassLoader().loadClass(channel.getRewardOptionClassName());
            // The constructor lookup runs before the options check, so missing classes or
            // constructors are logged even for a channel that has no options.
            Constructor<?> constructor = adCls.getDeclaredConstructor(Context.class, optCls, RewardAdListener.class);
            // A channel with no options entry, or one mapped to null, gives no ad, and null is
            // returned without logging.
            if (!options.containsKey(channel))
                return null;
            GenericOptions genericOptions = options.get(channel);
            if (genericOptions == null)
                return null;
            // Passing this as the listener routes the new ad's callbacks to the four handlers
            // below.
            Object[] arr = new Object[]{getContext(), genericOptions, this};
            if (!constructor.isAccessible())
                constructor.setAccessible(true);
            return (GenericRewardAd) constructor.newInstance(arr);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the ad's constructor,
            // is logged and turns into a null result.
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
        return null;
    }

    @Override
    public void onAdDismissed(GenericRewardAd generic) {
        log(DISMISS);
        if (listener != null)
            listener.onAdDismissed(this);
    }

    @Override
    public void onAdImpression(GenericRewardAd generic) {
        log(IMPRESS);
        if (listener != null)
            listener.onAdImpression(this);
    }

    @Override
    public void onAdLoaded(GenericRewardAd generic) {
        log(SUCCESS);
        if (listener != null)
            listener.onAdLoaded(this);
    }

    @Override
    public void onRewarded(GenericRewardAd generic) {
        log(REWARD);
        if (listener != null)
            listener.onRewarded(this);
    }

    public static class Builder extends GenericAdInflater.Builder<RewardAdInflater, Builder, RewardAdInflaterListener> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public RewardAdInflater build() {
            return new RewardAdInflater(this);
        }
    }
}
