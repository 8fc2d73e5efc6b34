/*
 * Empty implementation of every InterstitialAdInflaterListener callback. Callers can subclass it
 * and override only the events they care about.
 */
package ad.inflater.interstitial;

import ad.inflater.Channel;

public class InterstitialAdInflaterListenerImpl implements InterstitialAdInflaterListener {

    @Override
    public void onAdDismissed(InterstitialAdInflater interstitialAdInflater) {

    }

    @Override
    public void onAdImpression(InterstitialAdInflater interstitialAdInflater) {

    }

    @Override
    public void onAdClicked(InterstitialAdInflater interstitialAdInflater) {

    }

    @Override
    public void onAdLoaded(InterstitialAdInflater interstitialAdInflater) {

    }

    @Override
    public void onAdFailedToLoad(InterstitialAdInflater interstitialAdInflater, Channel channel, String errorMessage, int errorCode) {

    }
}
