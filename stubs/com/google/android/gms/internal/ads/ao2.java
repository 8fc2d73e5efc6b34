// Stand-in for the AdMob SDK's internal mobile-ads settings manager (MobileAds' singleton).
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class ao2 {
    private static final ao2 instance = new ao2();

    public List<OnInitializationCompleteListener> a = new ArrayList<>();
    public Object b = new Object();
    public qm2 c;
    public boolean d;
    public boolean e;
    public RequestConfiguration g_3 = new RequestConfiguration();
    public InitializationStatus h;

    public static ao2 f() {
        return instance;
    }

    /** the current initialization status */
    public InitializationStatus a() {
        return h != null ? h : new bo2(this);
    }

    /** getRewardedVideoAdInstance */
    public com.google.android.gms.ads.reward.RewardedVideoAd b(Context context) {
        return new vh(context);
    }

    /** the SDK version */
    public String c() {
        // This stub returns a fixed version string; the SDK reports the version of the library
        // actually loaded.
        return "19.0.0";
    }

    /** sets up the remote settings manager */
    public void e(Context context) {
        if (c == null) {
            c = new qm2(this);
        }
    }

    public class a_2 {
        public a_2(Object unused) {
        }
    }
}
