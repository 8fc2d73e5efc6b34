/*
 * Base class for each network's native ad, tied to NativeAdListener. getNativeAd exposes the
 * network's own ad object, which NativeAdInflater.mapView hands to a mapper.
 */
package ad.inflater.nativead;

import ad.inflater.GenericAd;
import ad.inflater.options.GenericOptions;

import android.content.Context;

public abstract class GenericNativeAd<G extends GenericOptions> extends GenericAd<G, NativeAdListener> {
    public GenericNativeAd(Context context, G options, NativeAdListener listener) {
        super(context, options, listener);
    }

    /**
     * Looked up reflectively with getDeclaredMethod, so each concrete subclass must declare it
     * itself.
     */
    public abstract Object getNativeAd();
}
