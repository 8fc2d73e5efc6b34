/*
 * Adapts an AdMob InterstitialAd to GenericInterstitialAd. Each load builds a new ad object with
 * the options' ad unit id, attaches a listener that relays AdMob events to the
 * InterstitialAdListener, adds any test devices to a new request and starts loading. show displays
 * the ad only after AdMob reports it loaded. destroy detaches the listener and drops the ad and
 * request, so load must run again before show can do anything. Exceptions inside load and show are
 * printed, not thrown.
 */
package ad.inflater.channel.admob;

import ad.inflater.Channel;
import ad.inflater.interstitial.GenericInterstitialAd;
import ad.inflater.interstitial.InterstitialAdListener;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * AdMob implementation of {@link GenericInterstitialAd}.
 */
public class AdMobInterstitialAd extends GenericInterstitialAd<AdMobInterstitialOptions> {

    /**
     * Interstitial ad object for AdMob.
     */
    public InterstitialAd interstitialAd;

    /**
     * This is used to build the ad request object.
     */
    public AdRequest.Builder adReqBuilder;

    /**
     * The actual ad request object for admob.
     */
    public AdRequest adRequest;

    /**
     * @param context  android context
     * @param options  option class that holds properties that set the ad display.  Common
     *                 properties are found in {@link ad.inflater.options.GenericOptions}.
     * @param listener put this if you want to watch for events while processing an ad.
     */
    public AdMobInterstitialAd(final Context context, AdMobInterstitialOptions options, final
    InterstitialAdListener listener) {
        super(context, options, listener);
    }

    private void addTestDevices(List<String> devices,
                                AdRequest.Builder adReqBuilder) {

        // Null and empty lists leave the builder unchanged. An id the builder rejects is printed
        // and the loop moves on to the next one.
        if (devices == null || devices.isEmpty()) {
            return;
        }

        for (String deviceId : devices) {
            try {
                adReqBuilder.addTestDevice(deviceId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (interstitialAd != null) {
            // The listener is detached before the fields are cleared so that no further callbacks
            // reach the listener. With interstitialAd null, isAdLoaded returns false and show does
            // nothing.
            interstitialAd.setAdListener(null);
        }

        interstitialAd = null;
        adReqBuilder = null;
        adRequest = null;
    }

    @Override
    public Channel getChannel() {
        return Channel.ADMOB;
    }

    /**
     * Get the ad object.
     * @return <code>InterstitialAd</code> admob ad object.
     */
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public boolean isAdLoaded() {
        // The answer comes from AdMob rather than from a stored flag, so it follows the current ad
        // object; before the first load and after destroy it is false.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void load() {
        try {
            // Replaces any ad object from an earlier load, so isAdLoaded and show always refer to
            // the latest request.
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId(options.getAdUnitId());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (getListener() != null) {
                        getListener().onAdDismissed(AdMobInterstitialAd.this);
                    }
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errCode) {
                    super.onAdFailedToLoad(errCode);
                    if (getListener() != null) {
                        // AdMob supplies only a numeric code here, so the message passed on is
                        // empty.
                        getListener().onAdFailedToLoad(AdMobInterstitialAd.this, getChannel(), "",
                            errCode);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (getListener() != null) {
                        getListener().onAdImpression(AdMobInterstitialAd.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    // For interstitials, leaving the app is the event reported to the listener as
                    // a click.
                    if (getListener() != null) {
                        getListener().onAdClicked(AdMobInterstitialAd.this);
                    }
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (getListener() != null) {
                        getListener().onAdLoaded(AdMobInterstitialAd.this);
                    }
                }
            });

            adReqBuilder = new AdRequest.Builder();

            addTestDevices(options.getDeviceList(), adReqBuilder);

            adRequest = adReqBuilder.build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
            // An exception during setup is printed and swallowed without an onAdFailedToLoad call,
            // unlike AdMobNativeAd.load, which reports it.
            ex.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // Calling show before loading has finished is ignored without any notice.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
