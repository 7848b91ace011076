package free.tube.premium.videoder.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.databinding.LayoutToolbarBinding;
import free.tube.premium.videoder.util.ThemeHelper;

/**
 * Shows the web page of the URL extra under a toolbar titled with the TITLE extra.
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
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Toolbar toolbar = LayoutToolbarBinding.inflate(getLayoutInflater(), root, true)
                .defaultToolbar;
        final WebView webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(Extra.TITLE.name()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        webView.loadUrl(getIntent().getStringExtra(Extra.URL.name()));
    }
}
