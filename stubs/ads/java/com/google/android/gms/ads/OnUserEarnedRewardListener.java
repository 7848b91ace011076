// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not served by any registry here): no
// ad is ever filled, so it is never called.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
