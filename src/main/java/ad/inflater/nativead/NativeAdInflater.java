/*
 * Loads a native ad for the current channel and renders it into an optional NativeAdInflaterView.
 * The builder constructor styles that view with a custom template or, failing that, one built from
 * a NativeTemplate. load() shows the view with a shimmer placeholder. createAd builds the
 * channel's ad reflectively, with this inflater as its listener. When the ad loads, mapView loads
 * the channel's mapper class and gives it the network's ad object to fill the view. Three error
 * codes hide the view, and clicks set isAdClicked until reset.
 */
package ad.inflater.nativead;

import ad.inflater.AdInflaterLogger;
import ad.inflater.Channel;
import ad.inflater.GenericAdInflater;
import ad.inflater.constant.Constant;
import ad.inflater.nativead.template.GenericNativeTemplate;
import ad.inflater.nativead.template.NativeTemplate;
import ad.inflater.options.GenericNativeOptions;
import ad.inflater.options.GenericOptions;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class NativeAdInflater extends GenericAdInflater<GenericNativeAd, NativeAdInflaterListener> implements NativeAdListener {

    public static class Builder extends GenericAdInflater.Builder<NativeAdInflater, Builder, NativeAdInflaterListener> {
        /**
         * The builder fields are read once by the private constructor. A null view means no
         * rendering.
         */
        public NativeAdInflaterView nativeAdView;
        public NativeTemplate nativeTemplate;
        public GenericNativeTemplate customNativeTemplate;
        public NativeAdInflaterViewListener adViewListener;
        public NativeAdViewOptions nativeAdViewOptions;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAdView(NativeAdInflaterView adView, NativeAdInflaterViewListener adViewListener) {
            this.nativeAdView = adView;
            this.adViewListener = adViewListener;
            return this;
        }

        public Builder setCustomNativeTemplate(GenericNativeTemplate nativeTemplate) {
            this.customNativeTemplate = nativeTemplate;
            return this;
        }

        public Builder setNativeTemplate(NativeTemplate nativeTemplate) {
            this.nativeTemplate = nativeTemplate;
            return this;
        }

        public Builder setNativeTemplateOptions(NativeAdViewOptions nativeAdViewOptions) {
            this.nativeAdViewOptions = nativeAdViewOptions;
            return this;
        }

        @Override
        public NativeAdInflater build() {
            return new NativeAdInflater(this);
        }
    }

    /**
     * Starts false, is set by onAdClicked and is cleared by reset.
     */
    public boolean isAdClicked;
    public NativeAdInflaterView nativeAdView;
    public NativeAdInflaterViewListener adViewListener;
    public GenericNativeTemplate customStyle;
    public final String TAG = "NativeAdInflater";

    @Override
    public void destroy() {
        // The base teardown runs before the view is destroyed.
        super.destroy();
        adViewListener = null;
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    @Override
    public String getEventPrefix(boolean showChannelName) {
        return showChannelName ? this.channel.getName() + "_nt_" : "nt_";
    }

    public boolean isAdClicked() {
        return this.isAdClicked;
    }

    @Override
    public void load() {
        // Shows the view and starts the shimmer before the request, so a placeholder is visible
        // while loading.
        if (this.nativeAdView != null) {
            nativeAdView.setVisibility(View.VISIBLE);
            nativeAdView.startShimmer();
        }
        super.load();
    }

    public void mapView(GenericNativeAd generic, NativeAdInflaterView adView) {
        try {
            if (adView != null) {
                // The shimmer stops before mapping, so the placeholder ends even if mapping then
                // throws.
                adView.stopShimmer();
            }
            // The channel's mapper is loaded by class name and fed the network's native ad reflectively.
            Class<? extends NativeAdMapper> mapperClass = (Class<? extends NativeAdMapper>) getContext().getClassLoader().loadClass(channel.getAdMapperClassName());
            // The mapper must declare a (Context, NativeAdInflaterView, boolean) constructor. The
            // boolean is the native confirm dialog option, which is false when no inflater options
            // are set.
            Constructor<? extends NativeAdMapper> mapperConstructor = mapperClass.getDeclaredConstructor(Context.class, NativeAdInflaterView.class, boolean.class);
            boolean confirmUse = adInflaterOptions != null && adInflaterOptions.isShowNativeConfirmDialog();
            Object[] args = new Object[]{getContext(), adView, confirmUse};
            if (!mapperConstructor.isAccessible())
                mapperConstructor.setAccessible(true);
            // getDeclaredMethod searches only the ad's runtime class, so an inherited getNativeAd
            // would not be found.
            Method getNativeAd = generic.getClass().getDeclaredMethod("getNativeAd");
            Object nativeAd = getNativeAd.invoke(generic);
            NativeAdMapper mapper = mapperConstructor.newInstance(args);
            // setNativeAd must be public and take Object, because getMethod is used here. Any
            // failure along the way is logged and skips map().
            Method setNativeAd = mapperClass.getMethod("setNativeAd", Object.class);
            setNativeAd.invoke(mapper, nativeAd);
            mapper.map();
        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
    }

    @Override
    public void onAdImpression(GenericNativeAd generic) {
        log(IMPRESS);
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void reset() {
        super.reset();
        isAdClicked = false;
        // Clears the view so a reload starts empty.
        if (this.nativeAdView != null) {
            nativeAdView.reset();
        }
    }

    private NativeAdInflater(Builder builder) {
        super(builder);
        nativeAdView = builder.nativeAdView;
        adViewListener = builder.adViewListener;
        NativeAdViewOptions nativeAdViewOptions = builder.nativeAdViewOptions;
        NativeTemplate nativeTemplate = builder.nativeTemplate;
        customStyle = builder.customNativeTemplate;

        this.isAdClicked = false;
        // With no view there is nothing to style, and the template arguments are ignored.
        if (this.nativeAdView == null)
            return;

        if (customStyle == null) {
            // A custom template takes precedence. Only when none is given is one built from
            // nativeTemplate.
            customStyle = GenericNativeTemplate.init(getContext(), nativeTemplate);
        }
        this.nativeAdView.setTemplateStyle(customStyle, nativeAdViewOptions, adViewListener);
    }

    /**
     * Wraps an ad created elsewhere. The ad's listener is re-pointed here so its callbacks reach
     * this inflater. No view or template is set, so mapView receives a null view.
     */
    public NativeAdInflater(Context context, GenericNativeAd nativeAd, Channel channel) {
        super(context);
        currentAd = nativeAd;
        currentAd.setListener(this);
        this.channel = channel;
    }


    @Override
    public void onAdClicked(GenericNativeAd generic) {
        // After the base handling, marks the ad clicked and notifies the view.
        super.onAdClicked(generic);
        this.isAdClicked = true;
        if (nativeAdView != null) {
            nativeAdView.onAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd generic, Channel channel, String errorMessage, int errorCode) {
        // All-fail, placement-disable and limited codes hide the view. Any other code leaves it as
        // it is before the base handling runs.
        switch (errorCode) {
            case ERROR_CODE_ALL_FAIL:
            case ERROR_CODE_PLACEMENT_DISABLE:
            case ERROR_CODE_LIMITED: {
                if (nativeAdView != null) {
                    nativeAdView.setVisibility(View.GONE);
                }
            }
        }
        super.onAdFailedToLoad(generic, channel, errorMessage, errorCode);
    }

    @Override
    public void onAdLoaded(GenericNativeAd generic) {
        log(SUCCESS);
        // Mapping runs before the listener is told, so the view is already filled when the app
        // gets onAdLoaded. A mapping failure does not stop that callback.
        mapView(generic, this.nativeAdView);

        if (listener != null)
            listener.onAdLoaded(this);
    }


    @Override
    public GenericNativeAd createAd() {
        try {
            Class<? extends GenericNativeAd> classAds = (Class<? extends GenericNativeAd>) getContext().getClassLoader().loadClass(channel.getNativeClassName());
            Class<? extends GenericOptions> classOptions = (Class<? extends GenericOptions>) getContext().getClassLoader().loadClass(channel.getNativeOptionsClassName());

            Constructor<? extends GenericNativeAd> constructor = classAds.getDeclaredConstructor(Context.class, classOptions, NativeAdListener.class);
            if (!options.containsKey(channel)) return null;
            // The cast requires native options to extend GenericNativeOptions. A
            // ClassCastException is caught and logged, and null is returned.
            GenericNativeOptions opt = (GenericNativeOptions) options.get(channel);
            if (opt == null) return null;

            // The media-view flag comes from the template, so the request matches whether the
            // layout has a media view.
            if (customStyle != null) {
                opt.setHasMediaView(customStyle.getMediaViewOptions().hasMediaView);
            }

            Object[] args = new Object[]{getContext(), opt, this};
            if (!constructor.isAccessible())
                constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            AdInflaterLogger.getInstance(getContext()).log(e);
        }
        return null;
    }

    @Override
    public String getType() {
        return Constant.NATIVE;
    }
}
