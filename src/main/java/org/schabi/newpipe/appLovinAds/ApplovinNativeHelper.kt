/*
 * Loads an AppLovin MAX native ad into a given FrameLayout, showing the layout when an ad arrives
 * and hiding it when loading fails. createNativeAd builds a new loader, attaches a listener and
 * then starts the first load. The loader and the ad on screen are shared between the listener
 * callbacks, so each new ad can replace and destroy the previous one.
 */
package org.schabi.newpipe.appLovinAds

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class ApplovinNativeHelper(
    private val mContext: Context,
) {
    private val TAG = ApplovinNativeHelper::class.simpleName
    /**
     * Reassigned on every createNativeAd call; reading it before the first call throws, since it
     * is lateinit.
     */
    lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * Null until the first successful load; afterwards it holds the displayed ad so the next load
     * can destroy it.
     */
    var nativeAd: MaxAd? = null
    fun createNativeAd(
        nativeAdLayout: FrameLayout,
        placementId: String,
        doRefresh: Boolean = false,
    ) {
        nativeAdLoader = MaxNativeAdLoader(placementId, mContext)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd,
            ) {
                nativeAdLayout.visibility = View.VISIBLE
                // Destroying the old ad before replacing it releases its resources; on the first
                // load there is nothing to destroy.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }
                // Add ad to the view.
                nativeAd = ad
                // Clearing first keeps exactly one ad view in the layout after each load.
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(nativeAdView)
                // Each successful load schedules the next one 60000 ms (one minute) later on the
                // main thread, so refreshing repeats until a load fails or the layout has left the
                // screen, which releases the ad and the loader.
                if (doRefresh) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        if (nativeAdLayout.isAttachedToWindow) {
                            nativeAdLoader.loadAd()
                        } else {
                            nativeAd?.let { nativeAdLoader.destroy(it) }
                            nativeAdLoader.destroy()
                        }
                    }, 60000)
                }
            }

            override fun onNativeAdLoadFailed(
                adUnitId: String,
                error: MaxError,
            ) {
                // GONE rather than INVISIBLE, so the empty ad slot takes no space in the screen
                // layout.
                nativeAdLayout.visibility = View.GONE
                Log.d(TAG, "onNativeAdLoadFailed: " + adUnitId + " and code: " + error.code + " , message: " + error.message)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
            }
        })
        // The listener is set before this call so the callbacks above receive its result.
        nativeAdLoader.loadAd()
    }
}
