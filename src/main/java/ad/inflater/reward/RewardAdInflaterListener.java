/*
 * Callback interface for reward inflater events, adding impression, reward and dismiss callbacks
 * to the generic inflater listener's callbacks.
 */
package ad.inflater.reward;

import ad.inflater.GenericAdInflaterListener;

public interface RewardAdInflaterListener extends GenericAdInflaterListener<RewardAdInflater> {
    void onAdImpression(RewardAdInflater ad);

    void onRewarded(RewardAdInflater ad);

    void onAdDismissed(RewardAdInflater ad);
}
