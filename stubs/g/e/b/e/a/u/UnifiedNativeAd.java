// Stand-in for the AdMob SDK's UnifiedNativeAd (com.google.android.gms.ads.formats) and its loaded listener.
package g.e.b.e.a.u;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
