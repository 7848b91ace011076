// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served by any registry here): no
// ad is ever filled, so no full-screen ad is shown and none of these is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(final AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
