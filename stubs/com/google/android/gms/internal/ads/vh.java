// Stand-in for the AdMob SDK's RewardedVideoAd implementation.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class vh implements RewardedVideoAd {
    public lh a = new lh();
    public Context b;
    public Object c = new Object();
    public ListenerAdapter d = new ListenerAdapter();

    public vh(Context context) {
        this.b = context;
    }

    /** isLoaded */
    public boolean a() {
        synchronized (c) {
            return a.loaded;
        }
    }

    /** adapter passing the remote ad's events to the app's listener */
    public static class ListenerAdapter {
        public RewardedVideoAdListener e;
    }
}
