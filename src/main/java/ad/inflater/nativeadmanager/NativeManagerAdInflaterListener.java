/*
 * Callback interface for native manager inflater events, adding an impression callback to the
 * generic inflater listener's callbacks.
 */
package ad.inflater.nativeadmanager;

import ad.inflater.GenericAdInflaterListener;

public interface NativeManagerAdInflaterListener extends GenericAdInflaterListener<NativeManagerAdInflater> {
    void onAdImpression(NativeManagerAdInflater ad);
}
