/*
 * Keeps one rewarded ad loaded for the whole process and plays it when asked. init starts a load
 * with the application context. A failed load is retried after a delay that doubles up to a cap,
 * and a successful load resets that count and attaches a full-screen callback. When a shown ad is
 * dismissed or fails to show, the stored ad is cleared, the listener from the last
 * showRewardedVideoAd call that found an ad is told, and a new load starts. With no ad loaded,
 * showRewardedVideoAd calls the listener at once, so the caller gets the same signal whether or
 * not an ad played.
 */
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import free.tube.premium.videoder.R;

import java.util.concurrent.TimeUnit;

public class AdMobRewardedAd {

    /**
     * Created on the first getInstance call, with no synchronization around the null check.
     */
    private static AdMobRewardedAd mInstance;

    public static AdMobRewardedAd getInstance() {
        if (mInstance == null) {
            mInstance = new AdMobRewardedAd();
        }
        return mInstance;
    }

    /**
     * Holds the ad that is ready to show. It is null while the first load runs, after a failed
     * load, and from the moment a shown ad closes until the next load succeeds.
     */
    private RewardedAd mRewardedAd;
    /**
     * Counts consecutive failed loads and picks the backoff exponent.
     */
    private int retryAttempt;
    private AdClosedListener mAdClosedListener;

    /**
     * Until a load started here succeeds, showRewardedVideoAd finds no ad and just calls the
     * listener. Only the application context is passed on, so retries and reloads do not hold the
     * activity.
     */
    public void init(@NonNull Activity activity) {
        loadRewardedVideoAd(activity.getApplicationContext());
    }

    private void loadRewardedVideoAd(@NonNull Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, context.getString(R.string.admob_rewarded_ad),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;

                        // retry with exponential backoff, capped at 2^6 seconds
                        retryAttempt++;
                        // The first failure waits 2^1 = 2 s and the third waits 8 s. From the
                        // sixth failure on, the exponent stays at 6, so each retry waits 64 s.
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2,
                                Math.min(6, retryAttempt)));

                        // Posted to the main looper and reuses the application context, so no
                        // finished activity is kept.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> loadRewardedVideoAd(context), delayMillis);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // Resets the count so that a later run of failures starts again at 2 s.
                        retryAttempt = 0;

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mRewardedAd = null;
                                if (mAdClosedListener != null)
                                    mAdClosedListener.onAdClosed();
                                // Reloads right away so that the next show call can find a fresh
                                // ad.
                                loadRewardedVideoAd(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // The caller still goes on, as when no ad is loaded.
                                mRewardedAd = null;
                                if (mAdClosedListener != null)
                                    mAdClosedListener.onAdClosed();
                                loadRewardedVideoAd(context);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdClicked() {

                            }
                        });
                    }
                });
    }

    public void showRewardedVideoAd(@NonNull Activity activity, AdClosedListener adClosedListener) {
        if (mRewardedAd != null) {
            // The listener is kept for the dismiss or failed-show callback and replaced on each
            // call that finds a loaded ad.
            this.mAdClosedListener = adClosedListener;
            // The reward callback does nothing. The caller learns only that the ad closed, through
            // the full-screen callback.
            mRewardedAd.show(activity, unused -> {
            });
        } else {
            adClosedListener.onAdClosed();
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }

}
