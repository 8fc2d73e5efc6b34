// Stand-in for the AdMob SDK's UnifiedNativeAd (com.google.android.gms.ads.formats) and its loaded listener.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
