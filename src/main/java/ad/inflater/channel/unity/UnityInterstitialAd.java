package ad.inflater.channel.unity;

import ad.inflater.Channel;
import ad.inflater.interstitial.GenericInterstitialAd;
import ad.inflater.interstitial.InterstitialAdListener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Interstitial on the UNITY channel. Readiness and display go through the UnityAds SDK, keyed by
 * the ad unit id.
 */
public class UnityInterstitialAd extends GenericInterstitialAd<UnityInterstitialOptions> {

    /**
     * The SDK listener of the current show, kept so that it can be removed again.
     */
    public IUnityAdsListener unityAdsListener;

    public UnityInterstitialAd(Context context, UnityInterstitialOptions options, InterstitialAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public void destroy() {
        UnityAds.removeListener(unityAdsListener);
        super.destroy();
    }

    @Override
    public Channel getChannel() {
        return Channel.UNITY;
    }

    @Override
    public boolean isAdLoaded() {
        // Reflects the SDK's readiness for this ad unit right now, not the outcome of any earlier
        // load().
        return UnityAds.isReady(options.getAdUnitId());
    }

    /**
     * Requests nothing. It reports onAdLoaded or a failure with code 0, based only on current SDK
     * readiness.
     */
    @Override
    public void load() {
        try {
            if (UnityAds.isReady(options.getAdUnitId())) {
                if (this.listener != null) {
                    this.listener.onAdLoaded(this);
                }
            } else {
                if (this.listener != null) {
                    this.listener.onAdFailedToLoad(this, getChannel(), "AdUnitId: " + options.getAdUnitId() + " - Unity Ads is not ready yet", 0);
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the listener gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // Added before show() so that start, finish and error callbacks reach this ad's
            // listener. The listener of an earlier show is removed first, and each listener
            // answers only for this ad unit and removes itself once the ad finishes.
            UnityAds.removeListener(unityAdsListener);
            unityAdsListener = new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String zoneId) {
                    if (listener != null && TextUtils.equals(zoneId, options.getAdUnitId())) {
                        listener.onAdLoaded(UnityInterstitialAd.this);
                    }
                }

                @Override
                public void onUnityAdsStart(String zoneId) {
                    if (listener != null && TextUtils.equals(zoneId, options.getAdUnitId())) {
                        listener.onAdImpression(UnityInterstitialAd.this);
                    }
                }

                @Override
                public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                    if (!TextUtils.equals(zoneId, options.getAdUnitId())) {
                        return;
                    }
                    UnityAds.removeListener(this);
                    // Every finish state, including skipped and error, is reported as a dismissal.
                    if (listener != null) {
                        listener.onAdDismissed(UnityInterstitialAd.this);
                    }
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    // The error code is the enum ordinal, so it shifts if UnityAdsError is
                    // reordered.
                    if (listener != null) {
                        listener.onAdFailedToLoad(UnityInterstitialAd.this, getChannel(), message, unityAdsError.ordinal());
                    }
                }
            };
            UnityAds.addListener(unityAdsListener);

            // getContext() must be an Activity. A failed cast ends in the catch below, which
            // reports it as a failure with code 0.
            UnityAds.show((Activity) getContext(), options.getAdUnitId());
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailedToLoad(this, getChannel(), e.getMessage(), 0);
            }
        }
    }
}
