/*
 * Callbacks an app receives from NativeAdInflater. It adds the impression event to the generic
 * ones.
 */
package ad.inflater.nativead;

import ad.inflater.GenericAdInflaterListener;

public interface NativeAdInflaterListener extends GenericAdInflaterListener<NativeAdInflater> {
    void onAdImpression(NativeAdInflater nativeAdInflater);
}
