// Stand-in for the AdMob SDK's RewardedVideoAd (com.google.android.gms.ads.reward).
package g.e.b.e.a.c0;

public interface c_2 {
}
