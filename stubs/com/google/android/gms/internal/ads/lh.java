// Stand-in for the AdMob SDK's remote rewarded ad: a load delivers a placeholder; show reports opened, the reward, then closed.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.reward.RewardItem;

public class lh {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private vh.ListenerAdapter adapter;
    boolean loaded;

    /** setRewardedVideoAdListener */
    public void W(vh.ListenerAdapter adapter) throws RemoteException {
        this.adapter = adapter;
    }

    /** loadAd */
    public void D4(th request) throws RemoteException {
        // Every load succeeds on the next main-looper pass with no request sent; the SDK fetches
        // an ad and can fail.
        handler.post(() -> {
            loaded = true;
            if (adapter != null && adapter.e != null) {
                adapter.e.onRewardedVideoAdLoaded();
            }
        });
    }

    /** show */
    public void a0() throws RemoteException {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adapter == null || adapter.e == null) {
                return;
            }
            adapter.e.onRewardedVideoAdOpened();
            adapter.e.onRewarded(new RewardItem() {
            });
            adapter.e.onRewardedVideoAdClosed();
        });
    }
}
