package free.tube.premium.videoder.download.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.databinding.LayoutToolbarBinding;
import free.tube.premium.videoder.util.ThemeHelper;

/**
 * Downloads screen, opened once the storage permission is granted.
 */
public class DownloadActivity extends BaseActivity {

    /**
     * Intent-extra keys, used by their names.
     */
    public enum Extra {
        HOME_FEED
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final Toolbar toolbar = LayoutToolbarBinding.inflate(getLayoutInflater(), root, true)
                .defaultToolbar;
        setContentView(root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.downloads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
