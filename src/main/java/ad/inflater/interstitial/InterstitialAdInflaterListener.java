/*
 * Callbacks an app receives from InterstitialAdInflater. It adds dismiss and impression events to
 * the generic ones.
 */
package ad.inflater.interstitial;

import ad.inflater.GenericAdInflaterListener;

public interface InterstitialAdInflaterListener extends GenericAdInflaterListener<InterstitialAdInflater> {
    void onAdDismissed(InterstitialAdInflater interstitialAdInflater);
    void onAdImpression(InterstitialAdInflater interstitialAdInflater);
}
