/*
 * Callback interface through which a reward ad of type T reports dismiss, impression and reward
 * events, on top of the generic ad listener's callbacks.
 */
package ad.inflater.reward;

import ad.inflater.GenericAd;
import ad.inflater.GenericAdListener;

public interface RewardAdListener<T extends GenericAd> extends GenericAdListener<T> {
    void onAdDismissed(T ad);

    void onAdImpression(T ad);

    void onRewarded(T ad);
}
