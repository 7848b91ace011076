/*
 * Tests the channel screen, its subscribe button and bell menu, and the subscriptions list.
 * launch() optionally saves two YouTube cookies as a sign-in would, then builds MainActivity.
 * openChannel() sends a channel intent to that same activity and waits for the subscriber line.
 * Lists are read from the InfoListAdapter's items rather than bound rows, and tabs by moving the
 * ViewPager. Bell choices open SubscribeMenuDialogFragment by its tag and click a row id inside
 * its dialog. Per-channel notification state is checked through PreferenceHelper.INSTANCE.
 */
package free.tube.premium.videoder.fragments.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.dialogs.SubscribeMenuDialogFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.subscription.AllSubscriptionsFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.info_list.holder.ChannelMiniInfoItemHolder;
import free.tube.premium.videoder.info_list.holder.StreamInfoItemHolder;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The channel screen, its subscribe controls and the subscriptions list, run from MainActivity
 * against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagerFragmentTest {
    /**
     * The channel id used both in channel URLs and in the notification preference checks.
     */
    private static final String PEBBLE = "UCstandinPebbleWorkshop1";
    /**
     * A channel used by the fallback test and the signed-out test.
     */
    private static final String LANTERN_URL =
            "https://www.youtube.com/channel/UCstandinLanternKitchen1";

    /**
     * StandIn.use() runs before any cookie or activity setup; with signedIn the cookies go in one
     * per setCookie call, and AppUtils saves the string the store returns.
     */
    private static ActivityController<MainActivity> launch(final boolean signedIn)
            throws Exception {
        StandIn.use();
        if (signedIn) {
            // As LoginFragment stores the account cookies when Google's page has finished.
            final CookieManager cookies = CookieManager.getInstance();
            cookies.setCookie("https://www.youtube.com", "SAPISID=standin_sapisid");
            cookies.setCookie("https://www.youtube.com", "LOGIN_INFO=standin_login");
            AppUtils.saveCookies(cookies.getCookie("https://www.youtube.com"));
        }
        // setup() creates, starts and resumes the activity; idling then runs what startup posted,
        // such as fragment commits.
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment current(final FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static List<InfoItem> items(final Fragment fragment) {
        // A fragment that is null or has no view yet gives an empty list, so poll conditions may
        // call this early.
        if (fragment == null || fragment.getView() == null) {
            return new ArrayList<>();
        }
        final RecyclerView list = fragment.getView().findViewById(R.id.items_list);
        // Reads the adapter's model, which holds every loaded item even if a row is not bound on
        // screen.
        return ((InfoListAdapter) list.getAdapter()).getItemsList();
    }

    private static List<String> names(final Fragment fragment) {
        final List<String> names = new ArrayList<>();
        for (final InfoItem item : items(fragment)) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Moves the pager, idles so the page is added, then asks the adapter for the same position to
     * get that page's fragment.
     */
    private static Fragment tab(final ChannelPagerFragment channel, final int position) {
        final ViewPager pager = channel.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static String text(final Fragment fragment, final int id) {
        // Assumes the view exists; callers check getView() first where it may not.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Opens a channel as a channel link does, and waits for its header. */
    private static ChannelPagerFragment openChannel(
            final ActivityController<MainActivity> controller, final String url) throws Exception {
        // newIntent delivers the channel intent to the running activity, so its fragments and back
        // stack are reused; service id 0.
        controller.newIntent(NavigationHelper.getChannelIntent(controller.get(), 0, url));
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment fragment = current(controller.get());
        // The && order makes the view check run before text() reads from it.
        StandIn.idleUntil(() -> fragment.getView() != null
                && text(fragment, R.id.channel_subscriber_view).length() > 0);
        return (ChannelPagerFragment) fragment;
    }

    private static void waitForStatus(final ChannelPagerFragment channel, final String label)
            throws Exception {
        // Compares the button's label exactly, for example "Subscribe" or "Subscribed".
        StandIn.idleUntil(() -> text(channel, R.id.subscribe_text).equals(label));
    }

    private static void pickFromBellMenu(final ChannelPagerFragment channel, final int row) {
        // For a subscribed channel this button opens the bell menu rather than unsubscribing at
        // once.
        channel.getView().findViewById(R.id.subscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final SubscribeMenuDialogFragment menu = (SubscribeMenuDialogFragment) channel
                .requireActivity().getSupportFragmentManager()
                .findFragmentByTag("SubscribeMenuDialogFragment");
        // row is a view id inside the dialog, such as R.id.none, R.id.all or R.id.unsubscribe;
        // idling after each click lets the dialog show and the choice take effect.
        menu.getDialog().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickFromRowBell(final FragmentActivity activity,
                                        final ChannelMiniInfoItemHolder row, final int choice) {
        // Same menu as the channel's bell, reached through a subscriptions row's
        // notificationSettings view.
        row.notificationSettings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SubscribeMenuDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SubscribeMenuDialogFragment"))
                .getDialog().findViewById(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelFromAHomeRowShowsItsHeaderAndTabs() throws Exception {
        final MainActivity activity = launch(false).get();
        final Fragment home = current(activity);
        // The home list must have items before the first row's uploader can be clicked.
        StandIn.idleUntil(() -> !items(home).isEmpty());
        final RecyclerView homeList = home.getView().findViewById(R.id.items_list);
        ((StreamInfoItemHolder) homeList.findViewHolderForAdapterPosition(0))
                .itemUploaderView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the idle the uploader click has put the channel screen in fragment_holder.
        final ChannelPagerFragment channel = (ChannelPagerFragment) current(activity);
        StandIn.idleUntil(() -> text(channel, R.id.channel_subscriber_view).length() > 0);
        assertEquals("Pebble Workshop", text(channel, R.id.channel_title_view));
        assertEquals("12.4K subscribers", text(channel, R.id.channel_subscriber_view));

        // Two videos fit on the screen, so the end of the list is reached and the next page loads.
        final Fragment videos = tab(channel, 0);
        // Waits for the full three items; two means the next page has not arrived yet.
        StandIn.idleUntil(() -> items(videos).size() == 3);
        assertEquals(Arrays.asList("Building a tiny wooden bird feeder",
                "Sharpening chisels the easy way", "A shelf from one plank"), names(videos));
        // Pager positions 1 to 3 are Shorts, Live and Playlists; each tab loads its own list.
        final Fragment shorts = tab(channel, 1);
        StandIn.idleUntil(() -> !items(shorts).isEmpty());
        assertEquals(Arrays.asList("One-minute glue-up tip"), names(shorts));
        final Fragment live = tab(channel, 2);
        StandIn.idleUntil(() -> !items(live).isEmpty());
        assertEquals(Arrays.asList("Live: finishing the oak bench"), names(live));
        final Fragment playlists = tab(channel, 3);
        StandIn.idleUntil(() -> !items(playlists).isEmpty());
        assertEquals(Arrays.asList("Workshop jigs"), names(playlists));

        // The share item comes from the activity's options menu; the chooser wraps a text of name,
        // newline, channel URL.
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Pebble Workshop\nhttps://www.youtube.com/channel/" + PEBBLE, chooser
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens Pebble Workshop's Shorts tab and waits for its one short. */
    private static Fragment pebbleShorts() throws Exception {
        // Each call launches a fresh signed-out activity and opens Pebble Workshop by URL.
        final Fragment shorts = tab(openChannel(launch(false),
                "https://www.youtube.com/channel/" + PEBBLE), 1);
        StandIn.idleUntil(() -> !items(shorts).isEmpty());
        return shorts;
    }

    @Test
    public void shortsTabShowsAnAbbreviatedViewCountAsIs() throws Exception {
        final RecyclerView rows = pebbleShorts().getView().findViewById(R.id.items_list);

        // Read from the first bound row's details line.
        assertEquals("2.1K views", ((StreamInfoItemHolder) rows
                .findViewHolderForAdapterPosition(0)).itemAdditionalDetails.getText().toString());
    }

    @Test
    public void shortsTabItemsAreShortFormContent() throws Exception {
        // The Shorts tab's first item must be a StreamInfoItem flagged as short-form.
        assertTrue(((StreamInfoItem) items(pebbleShorts()).get(0)).isShortFormContent());
    }

    @Test
    public void failedChannelRequestFallsBackToTheExtractorAndSubscribes() throws Exception {
        final ActivityController<MainActivity> controller = launch(true);
        // The stand-in has no channel answer for this one, only its videos tab.
        final ChannelPagerFragment channel = openChannel(controller, LANTERN_URL);
        // The header is filled even without a channel answer, through the fallback path.
        assertEquals("Lantern Kitchen", text(channel, R.id.channel_title_view));
        assertEquals("3.1K subscribers", text(channel, R.id.channel_subscriber_view));
        // Signed in but not subscribed to this channel, so the button starts as "Subscribe".
        waitForStatus(channel, "Subscribe");

        // The click returns before the change lands; waitForStatus polls for the new label.
        channel.getView().findViewById(R.id.subscribeButton).performClick();

        waitForStatus(channel, "Subscribed");
        // The bell appears only once subscribed.
        assertEquals(View.VISIBLE,
                channel.getView().findViewById(R.id.notification_bell).getVisibility());
    }

    @Test
    public void bellMenuSetsNotificationsAndUnsubscribes() throws Exception {
        final ActivityController<MainActivity> controller = launch(true);
        final ChannelPagerFragment channel = openChannel(controller,
                "https://www.youtube.com/channel/" + PEBBLE);
        // The signed-in account is already subscribed to Pebble Workshop.
        waitForStatus(channel, "Subscribed");

        final ImageView bell = channel.getView().findViewById(R.id.notification_bell);
        // "None" marks the channel's notifications ignorable and sets the off icon;
        // getCreatedFromResId tells which drawable resource is shown.
        pickFromBellMenu(channel, R.id.none);
        assertTrue(PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(PEBBLE));
        assertEquals(R.drawable.icon_notify_off,
                shadowOf(bell.getDrawable()).getCreatedFromResId());
        // "All" clears the ignorable mark and sets the on icon.
        pickFromBellMenu(channel, R.id.all);
        assertFalse(PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(PEBBLE));
        assertEquals(R.drawable.icon_notify_on, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // Unsubscribing from the menu resets the label and hides the bell.
        pickFromBellMenu(channel, R.id.unsubscribe);
        waitForStatus(channel, "Subscribe");
        assertEquals(View.GONE,
                channel.getView().findViewById(R.id.notification_bell).getVisibility());
    }

    @Test
    public void signedOutSubscribeAsksOnceThenOpensPreLogin() throws Exception {
        final ActivityController<MainActivity> controller = launch(false);
        final ChannelPagerFragment channel = openChannel(controller, LANTERN_URL);
        final View subscribe = channel.getView().findViewById(R.id.subscribeButton);

        // Signed out, the first click shows a prompt; its negative button keeps the channel
        // screen.
        subscribe.performClick();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(controller.get()) instanceof ChannelPagerFragment);

        // The second click goes straight to PreLoginFragment without a dialog, so the prompt
        // appears only the first time.
        subscribe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(controller.get()) instanceof PreLoginFragment);
    }

    @Test
    public void subscriptionsListRowsHaveABellAndOpenTheirChannel() throws Exception {
        final ActivityController<MainActivity> controller = launch(true);
        // As the settings' channel notifications entry starts it.
        controller.newIntent(new Intent(controller.get(), MainActivity.class)
                .putExtra("channel_settings", true));
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment list = current(controller.get());
        // The channel_settings extra makes MainActivity open the subscriptions list.
        assertTrue(list instanceof AllSubscriptionsFragment);
        // Waits for both subscriptions; row 0 is Pebble Workshop, the channel the later checks
        // use.
        StandIn.idleUntil(() -> items(list).size() == 2);
        assertEquals(Arrays.asList("Pebble Workshop", "Orbit Trail Rides"), names(list));
        final RecyclerView rows = list.getView().findViewById(R.id.items_list);
        final ChannelMiniInfoItemHolder row =
                (ChannelMiniInfoItemHolder) rows.findViewHolderForAdapterPosition(0);
        // The description joins the subscriber count and the video count with " • ".
        assertEquals("12.4K subscribers • 3 videos",
                row.itemChannelDescriptionView.getText().toString());

        // "None" on the row's bell marks Pebble Workshop ignorable, as on the channel screen.
        pickFromRowBell(controller.get(), row, R.id.none);
        assertTrue(PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(PEBBLE));
        // Unsubscribing drops the channel's entry and loads the list again.
        pickFromRowBell(controller.get(), row, R.id.unsubscribe);
        // The toast confirms the unsubscribe; the ignorable mark is cleared with the channel's
        // entry.
        StandIn.idleUntil(() -> "Unsubscribed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferenceHelper.INSTANCE.isChannelNotificationIgnorable(PEBBLE));
        // The list is loaded again after the unsubscribe, so the wait needs both two items and a
        // bound first row before clicking it.
        StandIn.idleUntil(() -> items(list).size() == 2
                && rows.findViewHolderForAdapterPosition(0) != null);

        ((ChannelMiniInfoItemHolder) rows.findViewHolderForAdapterPosition(0))
                .itemRoot.performClick();
        // After the idle, the row click has opened that row's channel in fragment_holder.
        shadowOf(Looper.getMainLooper()).idle();
        final ChannelPagerFragment channel = (ChannelPagerFragment) current(controller.get());
        StandIn.idleUntil(() -> text(channel, R.id.channel_subscriber_view).length() > 0);
        assertEquals("Pebble Workshop", text(channel, R.id.channel_title_view));
    }
}
