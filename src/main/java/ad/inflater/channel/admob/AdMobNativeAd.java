/*
 * Loads an AdMob UnifiedNativeAd and passes its events to a NativeAdListener. The main constructor
 * only prepares an AdRequest. load builds an ad loader through the SDK's builder, registers one
 * listener for clicks, failures and impressions and another for the loaded ad, and then sends the
 * request. The loaded ad is kept in nativeAd, and isLoaded is set only at that point. destroy
 * releases the native object and clears the request, which also makes an ad arriving afterwards be
 * dropped. A second constructor wraps an ad loaded elsewhere.
 */
package ad.inflater.channel.admob;

import ad.inflater.Channel;
import ad.inflater.nativead.GenericNativeAd;
import ad.inflater.nativead.NativeAdListener;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.cl2;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.g5;
import com.google.android.gms.internal.ads.il2;
import com.google.android.gms.internal.ads.jk2;
import com.google.android.gms.internal.ads.nl2;
import com.google.android.gms.internal.ads.w4;
import com.google.android.gms.internal.ads.yl2;

import java.lang.reflect.Method;

/**
 * AdMob implementation of {@link GenericNativeAd}.
 */
public class AdMobNativeAd extends GenericNativeAd<AdMobNativeOptions> {

    /**
     * Set only by the loaded listener in load(), and cleared by destroy(). The wrapping
     * constructor leaves it false even though nativeAd is set.
     */
    public boolean isLoaded = false;
    public UnifiedNativeAd nativeAd;
    public AdRequest adRequest;

    public AdMobNativeAd(Context context, AdMobNativeOptions options, NativeAdListener listener) {
        super(context, options, listener);

        AdRequest.Builder builder = new AdRequest.Builder();

        // When the options say there is no media view, the request is given mediation extras that
        // ask for the native banner format. The adapter and extras classes are looked up by name,
        // so when either is absent the exception is ignored and the request is built without
        // extras.
        if (!options.isHasMediaView()) {
            try {
                ClassLoader loader=context.getClassLoader();
                Class clazz = loader.loadClass("com.google.ads.mediation.facebook.FacebookExtras");
                Class adapterClass=loader.loadClass("com.google.ads.mediation.facebook.FacebookAdapter");
                Method m = clazz.getDeclaredMethod("setNativeBanner", boolean.class);

                Method m2 = clazz.getDeclaredMethod("build");
                Object obj = clazz.newInstance();
                // Sets native banner to true on a new extras object and adds the Bundle returned
                // by its build method, keyed to the adapter class.
                m.invoke(obj, true);
                builder.addNetworkExtrasBundle(adapterClass, (Bundle) m2.invoke(obj));
            } catch (Exception ex) {
            }
        }

        // As with banners, a null or empty list adds nothing, and an id that is rejected is
        // printed and skipped.
        if (options.getDeviceList() != null && !options.getDeviceList().isEmpty()) {
            for (String deviceId : options.getDeviceList()) {
                try {
                    builder.addTestDevice(deviceId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        adRequest = builder.build();
    }

    public AdMobNativeAd(Context context, UnifiedNativeAd nativeAd) {
        // This instance has no options, listener or request. load on it ends in the outer catch
        // with no listener to notify, while getNativeAd and destroy work on the wrapped ad.
        super(context, null, null);
        this.nativeAd = nativeAd;
    }

    @Override
    public void destroy() {
        super.destroy();

        adRequest = null;
        // A destroyed ad no longer counts as ready to show.
        isLoaded = false;

        if (nativeAd != null) {
            // The ad is cast to w4 so that destroy can be called on its field a. A RemoteException
            // from that call is only logged, and nativeAd is set to null either way.
            w4 nativeAdImpl = (w4) nativeAd;
            try {
                nativeAdImpl.a.destroy();
            } catch (RemoteException ex) {
                m_2.u3("", ex);
            }
            nativeAd = null;
        }
    }

    @Override
    public Channel getChannel() {
        return Channel.ADMOB;
    }

    @Override
    public Object getNativeAd() {
        return nativeAd;
    }

    @Override
    public boolean isAdLoaded() {
        return isLoaded;
    }

    @Override
    public void load() {
        // Cleared first so that isAdLoaded stays false while this request is pending and after it
        // fails.
        isLoaded = false;

        try {
            Context context = getContext();
            String adUnitId = options.getAdUnitId();
            m_2.m(context, "context cannot be null");
            cl2 clientFactory = nl2.j.b;
            fb adapterCreator = new fb();
            AdLoader adLoader = null;
            // An il2 built from the client factory, the context, the ad unit id and a new fb
            // produces, through b(context, false), the loader builder that the listeners and M3
            // below are applied to.
            yl2 adLoaderBuilder =
                    (yl2) new il2(clientFactory, context, adUnitId, adapterCreator).b(context, false);

            // This listener does not override onAdLoaded; success is reported only by the
            // unified-ad listener below.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    if (getListener() != null) {
                        getListener().onAdClicked(AdMobNativeAd.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (getListener() != null) {
                        getListener()
                                .onAdFailedToLoad(
                                        AdMobNativeAd.this, getChannel(), "", i);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (getListener() != null) {
                        getListener().onAdImpression(AdMobNativeAd.this);
                    }
                }
            };
            try {
                // A RemoteException while registering either listener is only logged and loading
                // continues, so the ad can load without that listener attached.
                adLoaderBuilder.i2(new jk2(adListener));
            } catch (RemoteException ex) {
                m_2.A3("Failed to set AdListener.", ex);
            }

            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener =
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // After destroy the request is gone, so a late ad is dropped.
                    if (adRequest == null) {
                        return;
                    }
                    // isLoaded and nativeAd are set before the listener runs, so onAdLoaded can
                    // already read the ad through getNativeAd.
                    isLoaded = true;

                    nativeAd = unifiedNativeAd;

                    if (getListener() != null) {
                        getListener().onAdLoaded(AdMobNativeAd.this);
                    }
                }
            };
            try {
                adLoaderBuilder.A1(new g5(loadedListener));
            } catch (RemoteException ex) {
                m_2.A3("Failed to add google native ad listener", ex);
            }

            try {
                // If building fails, adLoader stays null. The call below then throws
                // NullPointerException, which the outer catch reports.
                adLoader = new AdLoader(context, adLoaderBuilder.M3());
            } catch (RemoteException ex) {
                m_2.u3("Failed to build AdLoader.", ex);
            }
            // Reuses the request built in the constructor, so every load on one instance asks with
            // the same test devices and extras.
            adLoader.loadAd(adRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (getListener() != null) {
                // Any exception is reported as a failure with code 0 and the exception's message,
                // which can be null.
                getListener().onAdFailedToLoad(this, getChannel(), ex.getMessage(), 0);
            }
        }
    }
}
