/*
 * Extends the generic ad with a list of native ads of type C. The constructor passes the manager
 * options and listener to the base class, starts the list empty and sets adNum to 1. destroy
 * releases the base state and then drops the list.
 */
package ad.inflater.nativeadmanager;

import ad.inflater.GenericAd;
import ad.inflater.nativead.GenericNativeAd;
import ad.inflater.options.GenericNativeManagerOptions;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericNativeManagerAd<C extends GenericNativeAd> extends GenericAd<GenericNativeManagerOptions, NativeManagerAdListener> {

    public List<C> nativeAdList;

    public int adNum;

    public GenericNativeManagerAd(Context context, GenericNativeManagerOptions managerOptions, NativeManagerAdListener listener) {
        super(context, managerOptions, listener);
        nativeAdList = new ArrayList<>();
        adNum = 1;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAdList != null)
            nativeAdList.clear();
        // After destroy the list is null, so getNativeAdList then returns null rather than an
        // empty list.
        nativeAdList = null;
    }

    public List<C> getNativeAdList() {
        return nativeAdList;
    }
}
