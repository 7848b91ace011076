package free.tube.premium.videoder.adsmanager.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Template view that holds one native ad in a style.
 */
public class AppNativeAdView extends FrameLayout {
    private NativeAdStyle styles;
    /**
     * The ad set here is released by destroyNativeAd.
     */
    private NativeAd nativeAd;

    public AppNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored.
     */
    public void setStyles(NativeAdStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Releases the ad shown, if any.
     */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Cleared so that a second call does nothing.
            nativeAd = null;
        }
    }
}
