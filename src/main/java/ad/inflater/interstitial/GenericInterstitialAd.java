/*
 * Base class for each network's interstitial ad. It ties the ad's options type to
 * InterstitialAdListener and requires subclasses to implement show().
 */
package ad.inflater.interstitial;

import ad.inflater.GenericAd;
import ad.inflater.options.GenericOptions;

import android.content.Context;

public abstract class GenericInterstitialAd<G extends GenericOptions> extends GenericAd<G, InterstitialAdListener> {
    public GenericInterstitialAd(Context context, G options, InterstitialAdListener listener) {
        super(context, options, listener);
    }
    /**
     * Called by InterstitialAdInflater only after isAdLoaded() is true. An exception thrown here
     * is logged by the inflater.
     */
    public abstract void show();
}
