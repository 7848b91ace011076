// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served by any registry here): no
// ad is ever filled, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(final InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
