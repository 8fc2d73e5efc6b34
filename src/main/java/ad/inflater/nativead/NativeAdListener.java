/*
 * Native ad events: the generic ad callbacks plus an impression callback.
 */
package ad.inflater.nativead;

import ad.inflater.GenericAdListener;

public interface NativeAdListener extends GenericAdListener<GenericNativeAd> {
    void onAdImpression(GenericNativeAd ad);
}
