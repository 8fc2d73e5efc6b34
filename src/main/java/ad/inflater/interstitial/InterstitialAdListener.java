/*
 * Callbacks a network's interstitial ad sends to its inflater. It adds dismiss and impression
 * events to the generic ones.
 */
package ad.inflater.interstitial;

import ad.inflater.GenericAdListener;

public interface InterstitialAdListener extends GenericAdListener<GenericInterstitialAd> {
    void onAdDismissed(GenericInterstitialAd generic);
    void onAdImpression(GenericInterstitialAd generic);
}
