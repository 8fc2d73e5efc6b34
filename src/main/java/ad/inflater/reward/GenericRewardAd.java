/*
 * Abstract base for reward ads with any options type G, connected to a RewardAdListener through
 * the generic ad base. Each subclass supplies show to display its ad.
 */
package ad.inflater.reward;

import ad.inflater.GenericAd;
import ad.inflater.options.GenericOptions;

import android.content.Context;

public abstract class GenericRewardAd<G extends GenericOptions> extends GenericAd<G, RewardAdListener> {

    public GenericRewardAd(Context context, G options, RewardAdListener listener) {
        super(context, options, listener);
    }

    /**
     * Call this method to show the reward ad.
     */
    public abstract void show();
}
