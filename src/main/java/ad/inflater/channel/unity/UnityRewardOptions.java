/*
 * Unity reward-ad options; only adds a create() factory to the self-typed GenericOptions.
 */
package ad.inflater.channel.unity;

import ad.inflater.options.GenericOptions;

public class UnityRewardOptions extends GenericOptions<UnityRewardOptions> {

    public static UnityRewardOptions create() {
        return new UnityRewardOptions();
    }
}
