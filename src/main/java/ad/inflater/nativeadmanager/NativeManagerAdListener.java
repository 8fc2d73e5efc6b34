/*
 * Callback interface through which a native manager ad of type T reports impressions, on top of
 * the generic ad listener's callbacks.
 */
package ad.inflater.nativeadmanager;

import ad.inflater.GenericAd;
import ad.inflater.GenericAdListener;

public interface NativeManagerAdListener<T extends GenericAd> extends GenericAdListener<T> {
    void onAdImpression(T ad);
}
