/*
 * Runs a native manager ad for the selected channel and relays its events. createAd loads the
 * channel's manager ad class and options class by name. It finds a constructor that takes a
 * Context, those options and a manager listener, and builds the ad with this inflater as the
 * listener. The ad's load and impression callbacks therefore come back here, are logged and are
 * passed on to the inflater listener. After loading, getNativeAdList wraps each native ad of the
 * current ad in its own NativeAdInflater.
 */
package ad.inflater.nativeadmanager;

import ad.inflater.AdInflaterLogger;
import ad.inflater.GenericAdInflater;
import ad.inflater.constant.Constant;
import ad.inflater.nativead.GenericNativeAd;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterListener;
import ad.inflater.options.GenericOptions;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class NativeManagerAdInflater extends GenericAdInflater<GenericNativeManagerAd, NativeManagerAdInflaterListener> implements NativeManagerAdListener<GenericNativeManagerAd> {

    public final String TAG = "NativeManagerAdInflater";

    @Override
    public String getType() {
        return Constant.NATIVE_MANAGER;
    }

    @Override
    public String getEventPrefix(boolean showChannelName) {
        // With showChannelName the prefix starts with the channel name, so a channel named "abc" gives
        // "abc_nm_".
        return showChannelName ? channel.getName() + "_nm_" : "nm_";
    }

    /**
     * Wraps every loaded native ad of the current manager ad in its own inflater.
     */
    public List<NativeAdInflater> getNativeAdList() {
        List list = new ArrayList<>();
        // Reads currentAd's list on every pass, so currentAd must be set and not destroyed;
        // destroy sets that list to null.
        for (int i = 0; i < currentAd.getNativeAdList().size(); i++) {
            GenericNativeAd nativeAd = (GenericNativeAd) currentAd.getNativeAdList().get(i);
            // Each wrapper gets this inflater's context and channel and copies its placement name,
            // so all child inflaters share the parent's channel and placement.
            GenericAdInflater<GenericNativeAd, NativeAdInflaterListener> adInflater = new NativeAdInflater(getContext(), nativeAd, getChannel());
            adInflater.setAdPlacementName(getAdPlacementName());
            list.add(adInflater);
        }
        return list;
    }

    /**
     * Private, so instances are made only through Builder.build.
     */
    private NativeManagerAdInflater(NativeManagerAdInflater.Builder builder) {
        super(builder);
    }

    @Override
    public GenericNativeManagerAd createAd() {
        try {
            Class<?> adCls = getContext().getClassLoader().loadClass(channel.getNativeManagerClassName());
            Class<?> optCls = getContext().getClassLoader().loadClass(channel.getNativeManagerOptionsClassName());
            // The constructor lookup runs before the options check, so a missing class or
            // constructor throws and is logged even for a channel that has no options.
            Constructor<?> constructor = adCls.getDeclaredConstructor(Context.class, optCls, NativeManagerAdListener.class);
            // A channel with no options entry, or one mapped to null, gives no ad, and null is
            // returned without logging.
            if (!options.containsKey(channel))
                return null;
            GenericOptions genericOptions = options.get(channel);
            if (genericOptions == null)
                return null;
            // Passing this as the listener routes the new ad's callbacks to onAdLoaded and
            // onAdImpression below.
            Object[] arr = new Object[]{getContext(), genericOptions, this};
            // Lets newInstance call a constructor that is not public.
            if (!constructor.isAccessible())
                constructor.setAccessible(true);
            return (GenericNativeManagerAd) constructor.newInstance(arr);
        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
        return null;
    }

    @Override
    public void onAdImpression(GenericNativeManagerAd generic) {
        // Logs first; if no listener is set, the event is only logged.
        log(IMPRESS);
        if (listener != null)
            listener.onAdImpression(this);
    }

    @Override
    public void onAdLoaded(GenericNativeManagerAd generic) {
        log(SUCCESS);
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public static class Builder extends GenericAdInflater.Builder<NativeManagerAdInflater, Builder, NativeManagerAdInflaterListener> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public NativeManagerAdInflater build() {
            return new NativeManagerAdInflater(this);
        }
    }
}
