package free.tube.premium.videoder.settings.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.database.LocalItem;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.dialogs.NotificationsMenuDialogFragment;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.notifications.NotificationFragment;
import free.tube.premium.videoder.local.LocalItemListAdapter;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.settings.MainSettingsFragment;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.settings.SettingsActivity;
import free.tube.premium.videoder.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The new-video check, its notifications and the notifications screen, signed in against the
 * stand-in's subscription feed.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Context context;

    @Before
    public void signIn() throws Exception {
        StandIn.use();
        context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        AppUtils.saveCookies("SAPISID=standin/sapisid; LOGIN_INFO=standin");
        // Seen up to the river ride; the tyre video's channel is not notified.
        PreferenceHelper.INSTANCE.setLastSeenVideoId("OT_river003");
        PreferenceHelper.INSTANCE.addIgnoreNotificationChannel("UCstandinOrbitTrailRide1");
    }

    /** Schedules the check from the settings' frequency choice and returns its id. */
    private UUID scheduleFromSettings() throws Exception {
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final MainSettingsFragment fragment = (MainSettingsFragment) settings
                .getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        final Preference frequency = fragment.findPreference("checking_frequency");
        assertTrue(frequency.callChangeListener("15"));
        final List<WorkInfo> infos = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("notification_worker").get();
        assertEquals(1, infos.size());
        return infos.get(0).getId();
    }

    private List<String> posted() {
        final List<String> texts = new ArrayList<>();
        for (final Notification n : shadowOf((NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TITLE) + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    private Notification postedWithText(final String text) {
        for (final Notification n : shadowOf((NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals(text)) {
                return n;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    private void runCheck() throws Exception {
        final UUID id = scheduleFromSettings();
        final TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        driver.setAllConstraintsMet(id);
        driver.setPeriodDelayMet(id);
    }

    private static Fragment shown(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void checkNotifiesNewVideosOnceAndSkipsTheMutedChannel() throws Exception {
        runCheck();
        System.out.println("posted: " + posted());

        assertTrue(posted().containsAll(Arrays.asList(
                "Pebble Workshop: Building a tiny wooden bird feeder",
                "Lantern Kitchen: Lentil soup in twenty minutes")));
        assertEquals(3, posted().size());
        assertEquals("PW_feeder01", PreferenceHelper.INSTANCE.getLastSeenVideoId());
        assertEquals(2, new HistoryRecordManager(context).getStreamStatistics().blockingFirst().size());

        runCheck();
        assertEquals(3, posted().size());
        assertEquals(2, new HistoryRecordManager(context).getStreamStatistics().blockingFirst().size());
    }
}
