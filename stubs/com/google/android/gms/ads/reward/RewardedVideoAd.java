// Stand-in for the AdMob SDK's RewardedVideoAd (com.google.android.gms.ads.reward).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
