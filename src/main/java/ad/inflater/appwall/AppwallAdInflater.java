/*
 * Inflater for appwall ads. For the current channel it builds the ad by reflection: it loads the
 * ad class and options class named by Channel, looks up the (Context, options) constructor, and
 * calls it with that channel's options. The base class's load loop picks the channel, and the
 * nested Builder is the only way to create an instance.
 */
package ad.inflater.appwall;

import ad.inflater.AdInflaterLogger;
import ad.inflater.Channel;
import ad.inflater.GenericAdInflater;
import ad.inflater.GenericAdInflaterListener;
import ad.inflater.GenericAdListener;
import ad.inflater.constant.Constant;
import ad.inflater.options.GenericOptions;

import android.content.Context;

import java.lang.reflect.Constructor;

@SuppressWarnings("unchecked")
public class AppwallAdInflater extends GenericAdInflater<GenericAppwallAd, GenericAdInflaterListener>
        implements GenericAdListener<GenericAppwallAd> {

    @Override
    public String getEventPrefix(boolean pIsAdAvailable) {
        // With an ad available, the prefix includes the channel name. For ALL_FAIL or
        // PLACEMENT_DISABLE it is just "aw_", since no channel applies.
        return pIsAdAvailable ? (channel.getName() + "_aw_") : "aw_";
    }

    @Override
    public void onAdLoaded(GenericAppwallAd ad) {

    }

    @Override
    public void onAdFailedToLoad(GenericAppwallAd ad, Channel channel, String errorMessage, int errorCode) {

    }

    @Override
    public GenericAppwallAd createAd() {
        GenericAppwallAd ad = null;
        try {

            Class<?> clazz = getContext().getClassLoader().loadClass(channel.getAppwallClassName());
            Class clsOptions = getContext().getClassLoader().loadClass(channel.getAppwallOptionClassName());
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class, clsOptions);
            if (!this.options.containsKey(channel))
                return null;
            GenericOptions options = this.options.get(channel);
            if (options == null)
                return null;
            Object[] params = new Object[]{getContext(), options};
            // Allows the constructor to be non-public.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            ad = (GenericAppwallAd) constructor.newInstance(params);

        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
        return ad;
    }

    @Override
    public String getType() {
        return Constant.APPWALL;
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private AppwallAdInflater(Builder builder) {
        super(builder);
    }

    public static class Builder extends GenericAdInflater.Builder<AppwallAdInflater, Builder, GenericAdInflaterListener> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public AppwallAdInflater build() {
            return new AppwallAdInflater(this);
        }
    }


}
