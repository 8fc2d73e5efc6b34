/*
 * Wraps an AdMob AdView as a GenericBannerAd. The constructor builds one AdRequest, including any
 * test device ids from the options, and a view set up with the options' ad unit id and a listener
 * that relays AdMob callbacks. load clears isLoaded and sends the same request again, and AdMob's
 * loaded callback sets isLoaded back to true. Closing, failure, loading and opening are passed on
 * to the BannerAdListener, with opening reported as a click.
 */
package ad.inflater.channel.admob;

import ad.inflater.Channel;
import ad.inflater.banner.BannerAdListener;
import ad.inflater.banner.GenericBannerAd;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob implementation of {@link ad.inflater.banner.GenericBannerAd}
 */
public class AdMobBannerAd extends GenericBannerAd<AdMobBannerOptions> {

    public AdView adView;

    public AdRequest adRequest;

    public AdMobBannerAd(Context context, AdMobBannerOptions options, BannerAdListener listener) {
        super(context, options, listener);

        AdRequest.Builder builder = new AdRequest.Builder();

        // A null or empty list adds no test devices. An id that the builder rejects is printed and
        // skipped, so the remaining ids are still added.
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

        adView = new AdView(getContext());
        adView.setAdSize(AdSize.f);
        adView.setAdUnitId(this.options.getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AdMobBannerAd.this.listener != null) {
                    AdMobBannerAd.this.listener.onAdDismissed(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                super.onAdFailedToLoad(errCode);
                if (AdMobBannerAd.this.listener != null) {
                    // AdMob supplies only a numeric code here, so the message passed on is empty.
                    AdMobBannerAd.this.listener.onAdFailedToLoad(AdMobBannerAd.this, getChannel(), "", errCode);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isLoaded = true;
                if (AdMobBannerAd.this.listener != null) {
                    AdMobBannerAd.this.listener.onAdLoaded(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (AdMobBannerAd.this.listener != null) {
                    AdMobBannerAd.this.listener.onAdClicked(AdMobBannerAd.this);
                }
            }
        });
    }

    @Override
    public Channel getChannel() {
        return Channel.ADMOB;
    }

    @Override
    public void load() {
        // Cleared first so that isAdLoaded reports false until this request's loaded callback
        // runs; a failed request leaves it false.
        isLoaded = false;
        adView.loadAd(adRequest);
    }

    /**
     * Get the actual {@link AdView} object.
     * @return {@link AdView} object
     */
    public AdView getAdView() {
        // BannerAdInflaterView looks up this method by reflection under the name getAdView, so
        // renaming it stops the banner from being shown.
        return adView;
    }
}
