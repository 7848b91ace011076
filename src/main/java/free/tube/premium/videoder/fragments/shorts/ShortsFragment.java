/*
 * Shows a short-video web page inside a WebView, with a close button, a load progress bar, a
 * placeholder image and a banner ad. initViews first sets up the WebView's callbacks and settings.
 * It then asks the REST API for a reel item and pulls a video id out of the JSON reply. It loads
 * the shorts URL constant with that id appended, or the bare constant if anything fails. The ad's
 * pause, resume and destroy calls follow the fragment's own lifecycle.
 */
package free.tube.premium.videoder.fragments.shorts;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobConfig;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.models.request.shorts.ReelItemWatchRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.Constants;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.utils.JsonUtils;

@SuppressLint("SetJavaScriptEnabled")
public class ShortsFragment extends BaseFragment {
    /**
     * Holds the reel request subscription so that onDestroyView can cancel it once the WebView it
     * loads into is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.closeButton)
    FloatingActionButton closeButton;

    @BindView(R.id.progress_indicator)
    LinearProgressIndicator progressIndicator;

    @BindView(R.id.shorts)
    ImageView ivShorts;

    @BindView(R.id.adView)
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shorts, container, false);
        // Binding must follow inflation, because the annotated fields are looked up by id inside
        // this freshly inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        closeButton.setOnClickListener(view -> {
            // getFM() can be null, for example once the fragment is detached, so the pop is
            // skipped instead of failing.
            if (getFM() != null) {
                getFM().popBackStack();
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs on every page start, including in-page navigations, so the bar
                // restarts at 0 and the placeholder image covers the WebView until the page
                // finishes.
                progressIndicator.setProgress(0);
                progressIndicator.setVisibility(View.VISIBLE);
                ivShorts.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Setting 100 before hiding leaves the bar full if it is shown again before the
                // next onPageStarted resets it.
                progressIndicator.setProgress(100);
                progressIndicator.setVisibility(View.GONE);
                ivShorts.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation inside this WebView rather than handing
                // the link to another app.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // WebChromeClient reports progress from 0 to 100, which matches the 100 written in
                // onPageFinished.
                progressIndicator.setProgress(progress);
            }
        });

        webView.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only ACTION_UP is handled, so one press acts once instead of on both key down and
            // key up. If getFM() is null the event is not consumed, and the system's default back
            // handling runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && getFM() != null) {
                // Back steps through the WebView's own history first, and only leaves the fragment
                // when there is none left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getFM().popBackStack();
                }
                return true;
            }
            return false;
        });

        WebSettings webSettings = webView.getSettings();
        // The page needs JavaScript and DOM storage to run. Autoplay without a user gesture lets a
        // video start as soon as it loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The response body is parsed as JSON, and the id is read from the dotted path
        // replacementEndpoint.reelWatchEndpoint.videoId. A parse or read error, or a failed
        // request, falls back to the bare constant, so a page is loaded in every case.
        compositeDisposable.add(Retrofit2.restApi().reelItemWatch(new ReelItemWatchRequest())
                .compose(Retrofit2.applySchedulers())
                .subscribe(response -> {
                    try {
                        String shortsId = JsonUtils.getString(
                                JsonUtils.toJsonObject(response.string()),
                                "replacementEndpoint.reelWatchEndpoint.videoId");
                        webView.loadUrl(Constants.YOUTUBE_SHORTS + shortsId);
                    } catch (ParsingException | IOException e) {
                        webView.loadUrl(Constants.YOUTUBE_SHORTS);
                    }
                }, throwable -> webView.loadUrl(Constants.YOUTUBE_SHORTS)));

        AdMobConfig.showBannerAd(adView);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and resumed only after super.onResume, which
        // mirrors the order of the fragment's own lifecycle.
        AdMobConfig.pause(adView);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdMobConfig.resume(adView);
    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed together with the view that holds it; a later initViews shows a new
        // banner.
        AdMobConfig.destroy(adView);
        // The reel request loads into this view; initViews asks again for a new one.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
