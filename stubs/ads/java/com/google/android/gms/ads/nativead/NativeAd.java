// Stand-in for Google Mobile Ads' NativeAd (not served by any registry here): no ad is ever filled,
// so no instance is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
