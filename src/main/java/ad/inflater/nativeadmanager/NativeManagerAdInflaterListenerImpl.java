/*
 * Implements each callback of the native manager inflater listener with an empty body. A subclass
 * can then override only the events it needs and ignore the rest.
 */
package ad.inflater.nativeadmanager;

import ad.inflater.Channel;

public class NativeManagerAdInflaterListenerImpl implements NativeManagerAdInflaterListener {
    @Override
    public void onAdImpression(NativeManagerAdInflater ad) {

    }

    @Override
    public void onAdLoaded(NativeManagerAdInflater ad) {

    }

    @Override
    public void onAdFailedToLoad(NativeManagerAdInflater ad, Channel channel, String info, int code) {

    }

    @Override
    public void onAdClicked(NativeManagerAdInflater ad) {

    }
}
