/*
 * Robolectric tests that drive the settings screen from a running MainActivity. openSettings
 * clicks the drawer's settings entry and builds a SettingsActivity from the intent that click
 * started, and fragment finds the MainSettingsFragment in its holder. One test picks the second
 * theme option and expects the screen to be recreated in DarkTheme and a fresh MainActivity to
 * start in it too. The other, signed out, clicks the channel-settings entry and expects Settings
 * to finish and hand off to MainActivity showing PreLoginFragment.
 */
package free.tube.premium.videoder.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens Settings from the drawer of a started MainActivity. */
    private static ActivityController<SettingsActivity> openSettings(final MainActivity main) {
        main.findViewById(R.id.menu_settings).performClick();
        // getNextStartedActivity takes the intent the click recorded; setup drives the new
        // activity through create, start and resume.
        return Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    private static MainSettingsFragment fragment(final SettingsActivity settings) {
        return (MainSettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void choosingTheDarkThemeRecreatesTheScreenAndStylesTheNextMainActivity()
            throws Exception {
        StandIn.use();
        final MainActivity main = StandIn.launch();
        assertEquals(R.style.LightTheme, (int) shadowOf(main).callGetThemeResId());
        final ActivityController<SettingsActivity> controller = openSettings(main);
        final SettingsActivity settings = controller.get();

        fragment(settings).findPreference(main.getString(R.string.theme_key)).performClick();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 1 is the second row of the theme list, which the assertions below expect to be the
        // dark choice.
        shadowOf(dialog.getListView()).performItemClick(1);
        // Idling runs the posted recreate, after which the controller holds a new SettingsActivity
        // instance, as assertNotSame checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(settings, controller.get());
        assertEquals(R.style.DarkTheme, (int) shadowOf(controller.get()).callGetThemeResId());
        // A fresh launch shows the choice was stored, not only applied to the open screen.
        assertEquals(R.style.DarkTheme, (int) shadowOf(StandIn.launch()).callGetThemeResId());
    }

    @Test
    public void channelSettingsSignedOutOpensMainActivityOnThePreLoginScreen() throws Exception {
        StandIn.use();
        final SettingsActivity settings = openSettings(StandIn.launch()).get();

        fragment(settings).findPreference(PreferenceKeys.CHANNEL_SETTINGS).performClick();
        final Intent intent = shadowOf(settings).getNextStartedActivity();
        // Settings finishes itself when it hands off to MainActivity.
        assertTrue(settings.isFinishing());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The looper is idled so the fragment transaction that shows the pre-login screen has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder)
                instanceof PreLoginFragment);
    }
}
