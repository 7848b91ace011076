// Stand-in for Google Mobile Ads' RewardItem (not served by any registry here): no ad is ever
// filled, so no reward is ever earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
