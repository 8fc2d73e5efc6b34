/*
 * Base for channel-specific appwall ads that adds show(); it passes a null listener to GenericAd.
 */
package ad.inflater.appwall;

import ad.inflater.GenericAd;
import ad.inflater.GenericAdListener;
import ad.inflater.options.GenericOptions;

import android.content.Context;

abstract public class GenericAppwallAd<G extends GenericOptions> extends GenericAd<G, GenericAdListener> {

    public abstract void show();

    public GenericAppwallAd(Context context, G options) {
        super(context, options, null);
    }
}
