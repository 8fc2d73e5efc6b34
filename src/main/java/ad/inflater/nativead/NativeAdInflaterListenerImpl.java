/*
 * Empty implementation of every NativeAdInflaterListener callback, for callers that override only
 * some events.
 */
package ad.inflater.nativead;

import ad.inflater.Channel;

public class NativeAdInflaterListenerImpl implements NativeAdInflaterListener {
    @Override
    public void onAdImpression(NativeAdInflater nativeAdInflater) {

    }

    @Override
    public void onAdLoaded(NativeAdInflater nativeAdInflater) {

    }

    @Override
    public void onAdClicked(NativeAdInflater nativeAdInflater) {

    }

    @Override
    public void onAdFailedToLoad(NativeAdInflater nativeAdInflater, Channel channel, String errorMessage, int errorCode) {

    }
}
