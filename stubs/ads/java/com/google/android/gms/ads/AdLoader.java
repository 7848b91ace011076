// Stand-in for Google Mobile Ads' AdLoader (not served by any registry here): no ad is ever filled;
// every load fails with code 3, "No fill.", on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(final AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always posts a no-fill failure, unlike the real loader, which requests an ad.
     */
    public void loadAd(final AdRequest adRequest) {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(
                    new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(final Context context, final String adUnitId) {
        }

        /** The listener is never called, as no native ad is ever filled. */
        public Builder forNativeAd(final NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(final AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
