/*
 * Shows an about screen by setting the settings theme, inflating a view binding, turning the
 * toolbar into an up-enabled action bar and printing a version label. It then wires each menu row
 * to a store listing, an email draft or a TosActivity page.
 */
package free.tube.premium.videoder.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.databinding.ActivityAboutBinding;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.ThemeHelper;

public class AboutActivity extends BaseActivity {
    private ActivityAboutBinding binding;

    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before inflation so that the views are built
        // with it.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        initListeners();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.default_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.about_us);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // The up arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The version shown is a fixed literal passed into the version format string, not read
        // from package info.
        binding.appVersion.setText(String.format(getString(R.string.version), "9.3"));
    }

    private void initListeners() {
        // The check update and rate us rows open the same store listing.
        binding.menuCheckUpdate.setOnClickListener(v -> {
            NavigationHelper.openGooglePlayStore(this, "com.tube.playtube");
        });
        binding.menuRateUs.setOnClickListener(v -> {
            NavigationHelper.openGooglePlayStore(this, "com.tube.playtube");
        });
        binding.menuFeedback.setOnClickListener(v -> {
            NavigationHelper.composeEmail(this, "[Android] " + getString(R.string.app_name));
        });
        binding.menuTos.setOnClickListener(v -> {
            // Extras are keyed by the names of the TosActivity.Extra constants, and the privacy
            // row below builds the same kind of intent with a different title and page.
            Intent intent = new Intent(this, TosActivity.class);
            intent.putExtra(TosActivity.Extra.TITLE.name(), getString(R.string.term_of_use));
            intent.putExtra(TosActivity.Extra.URL.name(), "https://appassets.androidplatform.net/assets/tos.html");
            startActivity(intent);
        });
        binding.menuPrivacy.setOnClickListener(v -> {
            Intent intent = new Intent(this, TosActivity.class);
            intent.putExtra(TosActivity.Extra.TITLE.name(), getString(R.string.privacy_policy));
            intent.putExtra(TosActivity.Extra.URL.name(), "https://appassets.androidplatform.net/assets/privacy.html");
            startActivity(intent);
        });
    }
}
