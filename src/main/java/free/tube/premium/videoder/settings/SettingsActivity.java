/*
 * Builds the settings screen in code: a vertical column holding the toolbar and a full-size frame,
 * into which MainSettingsFragment is placed on first creation. The look follows the theme chosen
 * through ThemeHelper.
 */
package free.tube.premium.videoder.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.databinding.LayoutToolbarBinding;
import free.tube.premium.videoder.util.ThemeHelper;

/**
 * Hosts MainSettingsFragment under a toolbar.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before any view is created, or the toolbar and fragment would be styled
        // with the manifest theme instead.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true the toolbar becomes the first child of the column, so it sits
        // above the container added next.
        final Toolbar toolbar = LayoutToolbarBinding.inflate(getLayoutInflater(), root, true)
                .defaultToolbar;
        final FrameLayout container = new FrameLayout(this);
        // A fixed id, so the fragment restored after recreate (theme change) finds its container.
        container.setId(R.id.fragment_holder);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // On recreation the fragment manager restores the fragment by itself, and replacing it
        // again would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, new MainSettingsFragment())
                    .commit();
        }
    }
}
