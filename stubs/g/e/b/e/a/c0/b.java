// Stand-in for the AdMob SDK's RewardItem (com.google.android.gms.ads.reward).
package g.e.b.e.a.c0;

public interface b {
}
