/*
 * Robolectric tests of the signed-in new-video check, its notifications and the screens they open.
 * signIn installs a test WorkManager that runs work synchronously, saves login cookies, sets the
 * last-seen video and mutes one channel. runCheck schedules the unique periodic work named
 * notification_worker by setting the checking frequency through the settings preference, then uses
 * the TestDriver to meet its constraints and period delay so the worker runs at once. Tests read
 * the posted notifications from the shadow NotificationManager, open their content intents in
 * MainActivity, and check the notification list, history records, the signed-out prompt, and how
 * the permission result and the toggle start and cancel the work.
 */
package free.tube.premium.videoder.settings.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
    /**
     * Application context, set in signIn before each test and shared by WorkManager, the
     * notification manager and the history lookups.
     */
    private Context context;

    @Before
    public void signIn() throws Exception {
        StandIn.use();
        context = RuntimeEnvironment.getApplication();
        // With SynchronousExecutor the work runs on the calling thread, so its effects are visible
        // as soon as the TestDriver calls return.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // These cookies put the app in its signed-in state; the signed-out test undoes them with
        // AppUtils.signOut.
        AppUtils.saveCookies("SAPISID=standin/sapisid; LOGIN_INFO=standin");
        // Seen up to the river ride; the tyre video's channel is not notified.
        PreferenceHelper.INSTANCE.setLastSeenVideoId("OT_river003");
        PreferenceHelper.INSTANCE.addIgnoreNotificationChannel("UCstandinOrbitTrailRide1");
    }

    /** Changes a notification setting as the settings screen does. */
    private static void changeSetting(final String key, final Object value) {
        // A fresh SettingsActivity is built on each call, and the preference's change listener is
        // invoked directly, so the app's reaction runs with no click or dialog.
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final Preference preference = ((MainSettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder)).findPreference(key);
        // callChangeListener returns false if the listener rejects the value, which fails the test
        // here.
        assertTrue(preference.callChangeListener(value));
    }

    private WorkInfo check() throws Exception {
        final List<WorkInfo> infos = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("notification_worker").get();
        // Exactly one entry must exist under the unique name, whether it is enqueued or cancelled.
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    /** Schedules the check from the settings' frequency choice and returns its id. */
    private UUID scheduleFromSettings() throws Exception {
        // The value is minutes as a string: 15 gives 15 × 60,000 = 900,000 ms, the repeat interval
        // checked next, and also the shortest period WorkManager allows.
        changeSetting("checking_frequency", "15");
        assertEquals(15 * 60_000L, check().getPeriodicityInfo().getRepeatIntervalMillis());
        return check().getId();
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<String> posted() {
        final List<String> texts = new ArrayList<>();
        // Each entry reads as "title: text", where the title is the channel name and the text the
        // video title, as the expected strings in the first test show.
        for (final Notification n : shadowOf(manager()).getAllNotifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TITLE) + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    /** The video's notification, or with null the group summary. */
    private Notification postedWithText(final String text) {
        for (final Notification n : shadowOf(manager()).getAllNotifications()) {
            // With null, the first notification flagged as a group summary matches; otherwise the
            // content text must equal the string exactly, and String.valueOf turns a missing text
            // into "null" rather than throwing.
            if (text == null ? (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                    : text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    private void runCheck() throws Exception {
        final UUID id = scheduleFromSettings();
        final TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        // A periodic request needs both calls: meeting the constraints alone leaves the period
        // delay pending, and once setPeriodDelayMet returns the synchronous worker has already
        // run.
        driver.setAllConstraintsMet(id);
        driver.setPeriodDelayMet(id);
    }

    private static Fragment shown(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void checkNotifiesNewVideosOnceAndSkipsTheMutedChannel() throws Exception {
        runCheck();

        assertTrue(posted().containsAll(Arrays.asList(
                "Pebble Workshop: Building a tiny wooden bird feeder",
                "Lantern Kitchen: Lentil soup in twenty minutes")));
        // Three notifications: the two videos plus the group summary that postedWithText(null)
        // finds.
        assertEquals(3, posted().size());
        // The last-seen id moves on to the feeder video, so the second run has nothing newer to
        // post.
        assertEquals("PW_feeder01", PreferenceHelper.INSTANCE.getLastSeenVideoId());
        // One history record per notified video, so two entries.
        assertEquals(2, new HistoryRecordManager(context).getStreamStatistics().blockingFirst().size());

        // Clearing the posted notifications lets the second run show that nothing is posted again,
        // and the unchanged count of 2 shows that no record is duplicated.
        manager().cancelAll();
        runCheck();
        assertTrue(posted().isEmpty());
        assertEquals(2, new HistoryRecordManager(context).getStreamStatistics().blockingFirst().size());
    }

    private static List<String> listed(final RecyclerView list) {
        final List<String> titles = new ArrayList<>();
        for (final LocalItem item : ((LocalItemListAdapter) list.getAdapter()).getItemsList()) {
            titles.add(((StreamStatisticsEntry) item).title);
        }
        return titles;
    }

    private static MainActivity open(final Notification notification) {
        // getSavedIntent gives the Intent inside the notification's PendingIntent, which starts
        // MainActivity as a tap would.
        final Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the work MainActivity posts while handling the intent.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void summaryOpensTheScreenThatListsOpensAndHidesEntries() throws Exception {
        runCheck();
        final MainActivity activity = open(postedWithText(null));
        StandIn.idleUntil(() -> shown(activity) instanceof NotificationFragment);
        final RecyclerView list = shown(activity).getView().findViewById(R.id.items_list);
        // Both the adapter's items and the laid-out rows are awaited, since getChildAt below needs
        // the views.
        StandIn.idleUntil(() -> listed(list).size() == 2 && list.getChildCount() == 2);

        assertEquals(Arrays.asList("Building a tiny wooden bird feeder",
                "Lentil soup in twenty minutes"), listed(list));

        // A long click on the second row, the lentil soup from Lantern Kitchen, opens the item
        // menu dialog, which is then found by its tag.
        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        final NotificationsMenuDialogFragment menu = (NotificationsMenuDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag("NotificationsMenuDialogFragment");
        menu.getView().findViewById(R.id.turn_off_notification_channel).performClick();
        assertTrue(PreferenceHelper.INSTANCE.isChannelNotificationIgnorable("UCstandinLanternKitchen1"));

        list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((NotificationsMenuDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("NotificationsMenuDialogFragment")).getView()
                .findViewById(R.id.hide_notification).performClick();
        // Only the hidden entry goes; the feeder stays as the single row.
        StandIn.idleUntil(() -> listed(list).size() == 1);
        assertEquals("Building a tiny wooden bird feeder", listed(list).get(0));

        // A plain click on the remaining row opens the video in the player holder.
        list.getChildAt(0).performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_player_holder) instanceof VideoDetailFragment);
    }

    @Test
    public void videoNotificationOpensTheVideoAndRecordsTheView() throws Exception {
        runCheck();
        final MainActivity activity = open(postedWithText("Lentil soup in twenty minutes"));
        StandIn.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_player_holder) instanceof VideoDetailFragment);

        final HistoryRecordManager records = new HistoryRecordManager(context);
        // Polls the history until the lentil soup's access date passes the feeder's, which shows
        // that opening the notification updated its record.
        StandIn.idleUntil(() -> {
            final List<StreamStatisticsEntry> entries = records.getStreamStatistics().blockingFirst();
            // the feeder was stored last, so the lentil soup is listed first only once viewed
            return entries.get(1).title.startsWith("Lentil")
                    && entries.get(1).latestAccessDate.isAfter(entries.get(0).latestAccessDate);
        });
    }

    @Test
    public void signedOutBellShowsTheSignInPrompt() throws Exception {
        // Clears the cookies saved in signIn, so this test runs signed out.
        AppUtils.signOut();
        final MainActivity activity = StandIn.launch();
        activity.findViewById(R.id.action_notifications).performClick();
        StandIn.idleUntil(() -> shown(activity) instanceof NotificationFragment);
        // The view is awaited separately, as the fragment can be attached before its view exists.
        StandIn.idleUntil(() -> shown(activity).getView() != null);

        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.sign_in_state_view).getVisibility());
    }

    @Test
    public void grantedPermissionStartsTheCheckAndTheSwitchStopsIt() throws Exception {
        final MainActivity activity = StandIn.launch();
        // Calls the permission callback directly with request code 9003 and a grant, as the system
        // would once notifications are allowed; the check must then be enqueued.
        activity.onRequestPermissionsResult(9003, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(WorkInfo.State.ENQUEUED, check().getState());

        changeSetting("notification_toggle", false);
        // Turning the toggle off cancels the unique work rather than removing it, so check() still
        // finds one entry, now CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, check().getState());
    }
}
