package free.tube.premium.videoder.adsmanager.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import free.tube.premium.videoder.R;

import java.util.concurrent.TimeUnit;

/**
 * Singleton that holds at most one loaded interstitial ad and reloads it after every failed load,
 * failed show or dismissal, in the manner of AdMobRewardedAd.
 */
public class AdMobInterstitialAd {

    /**
     * Created on the first call to getInstance.
     */
    private static AdMobInterstitialAd mInstance;

    public static AdMobInterstitialAd getInstance() {
        if (mInstance == null) {
            mInstance = new AdMobInterstitialAd();
        }
        return mInstance;
    }

    /**
     * Null while no ad is ready, and cleared again once an ad closes or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Number of failed loads in a row, reset to 0 by a successful load.
     */
    private int retryAttempt;
    /**
     * Listener of the latest show, kept until the next show replaces it.
     */
    private AdClosedListener mAdClosedListener;

    public void init(@NonNull Activity activity) {
        // Uses the application context, so the retry chain and callbacks do not keep the activity
        // alive.
        loadInterstitialAd(activity.getApplicationContext());
    }

    private void loadInterstitialAd(@NonNull Context context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_ad),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        // Same backoff as AdMobRewardedAd: 2, 4, ... 64 s, then 64 s.
                        retryAttempt++;
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2,
                                Math.min(6, retryAttempt)));
                        // Posted on the main looper, so the retry runs on the main thread.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> loadInterstitialAd(context), delayMillis);
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        retryAttempt = 0;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before the listener runs, so a show started from the
                                // listener finds no ad and calls its own listener at once.
                                mInterstitialAd = null;
                                if (mAdClosedListener != null)
                                    mAdClosedListener.onAdClosed();
                                // The next ad starts loading right after each dismissal, so one is
                                // usually ready for the next show.
                                loadInterstitialAd(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // The caller still goes on, as when no ad is loaded.
                                mInterstitialAd = null;
                                if (mAdClosedListener != null)
                                    mAdClosedListener.onAdClosed();
                                loadInterstitialAd(context);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener when it closes. With no loaded ad the listener is
     * called at once, so whatever it gates goes on without an ad.
     */
    public void showInterstitialAd(@NonNull Activity activity, AdClosedListener adClosedListener) {
        if (mInterstitialAd != null) {
            // Stored only when an ad is shown, and called once when it closes or fails to show.
            this.mAdClosedListener = adClosedListener;
            mInterstitialAd.show(activity);
        } else {
            // Called synchronously, before this method returns.
            adClosedListener.onAdClosed();
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
