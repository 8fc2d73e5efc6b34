/*
 * Options type for Unity interstitials; adds only a static create() factory to GenericOptions.
 */
package ad.inflater.channel.unity;

import ad.inflater.options.GenericOptions;

public class UnityInterstitialOptions extends GenericOptions<UnityInterstitialOptions> {

    public static UnityInterstitialOptions create() {
        return new UnityInterstitialOptions();
    }
}
