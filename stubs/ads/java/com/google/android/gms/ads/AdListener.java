// Stand-in for Google Mobile Ads' AdListener (not served by any registry here): no ad is ever
// filled, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
