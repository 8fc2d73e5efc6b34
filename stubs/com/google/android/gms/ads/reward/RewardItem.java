// Stand-in for the AdMob SDK's RewardItem (com.google.android.gms.ads.reward).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
