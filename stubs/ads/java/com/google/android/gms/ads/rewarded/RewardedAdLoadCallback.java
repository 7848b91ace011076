// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served by any registry here): no ad
// is ever filled, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(final RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
