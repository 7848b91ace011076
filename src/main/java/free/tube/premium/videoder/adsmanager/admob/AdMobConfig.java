package free.tube.premium.videoder.adsmanager.admob;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.nativead.AppNativeAdView;
import free.tube.premium.videoder.adsmanager.nativead.NativeAdStyle;
import free.tube.premium.videoder.fragments.discover.adapter.VideoListAdapter;

/**
 * Loads native and banner ads into their views. A failed load leaves the content as it is, without
 * the ad.
 */
public final class AdMobConfig {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private AdMobConfig() {
    }

    /**
     * Fills the template with a native ad and, only once one arrives, puts the header holding it
     * at the top of the list.
     */
    public static void showNativeAd(Activity activity, AppNativeAdView nativeAdView,
                                    VideoListAdapter adapter, View header) {
        // The ad unit id comes from string resources.
        new AdLoader.Builder(activity, activity.getString(R.string.admob_native_ad))
                .forNativeAd(nativeAd -> {
                    // An ad arriving after the screen is gone is released, not shown.
                    if (activity.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                    nativeAdView.setStyles(new NativeAdStyle.Builder().build());
                    nativeAdView.setNativeAd(nativeAd);
                    // The header is added only here, so a list with no ad never has a header.
                    adapter.setHeader(header);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Accepts null, so teardown can call it even when no view was bound.
     */
    public static void destroyNativeAd(AppNativeAdView nativeAdView) {
        if (nativeAdView != null) {
            nativeAdView.destroyNativeAd();
        }
    }

    /**
     * Loads a banner into adView and hides the view when none can be loaded.
     */
    public static void showBannerAd(AdView adView) {
        // The listener is set before loadAd so that a failure of this same load is caught.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * These wrappers accept null so lifecycle callbacks can call them when no banner exists.
     */
    public static void pause(AdView adView) {
        if (adView != null) {
            adView.pause();
        }
    }

    public static void resume(AdView adView) {
        if (adView != null) {
            adView.resume();
        }
    }

    public static void destroy(AdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }
}
