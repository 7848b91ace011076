/*
 * Builds the screen in code: a vertical LinearLayout holds the shared toolbar above a full-size
 * WebView, which then loads the URL extra. Every request the WebView makes first goes to
 * shouldInterceptRequest, which asks a WebViewAssetLoader to answer it. The loader serves paths
 * under /assets/ from the APK's assets, and the WebView fetches everything else itself.
 */
package free.tube.premium.videoder.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.webkit.WebViewAssetLoader;

import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.databinding.LayoutToolbarBinding;
import free.tube.premium.videoder.util.ThemeHelper;

/**
 * Shows the web page of the URL extra under a toolbar titled with the TITLE extra. Pages under
 * https://appassets.androidplatform.net/assets/ are served from the app's assets.
 */
public class TosActivity extends BaseActivity {

    /**
     * Intent-extra keys, used by their names.
     */
    public enum Extra {
        TITLE,
        URL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, or the window is set up with the default
        // theme.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // attachToParent is true, so the toolbar is already root's first child, and the WebView
        // added next sits below it.
        final Toolbar toolbar = LayoutToolbarBinding.inflate(getLayoutInflater(), root, true)
                .defaultToolbar;
        final WebView webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it,
        // so these calls must come after it. A missing TITLE extra gives a null title.
        getSupportActionBar().setTitle(getIntent().getStringExtra(Extra.TITLE.name()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                              final WebResourceRequest request) {
                // A null result means the URL is not under the loader's handler, and the WebView
                // then loads that request over the network as usual.
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }
        });
        webView.loadUrl(getIntent().getStringExtra(Extra.URL.name()));
    }
}
