// Stand-in for com.google.android.gms.ads.reward.RewardItem (AdMob, play-services-ads, not served).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
