/*
 * Opens the drawer's Subscriptions entry in MainActivity, signed in or not, and follows the feed
 * screen. The tests cover its list, a channel strip shown inside the list, loading more on scroll,
 * opening a channel and returning, and the all-subscriptions link. When signed out, the same entry
 * leads to PreLoginFragment.
 */
package free.tube.premium.videoder.fragments.subscription.feeds;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.channel.ChannelPagerFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.subscription.AllSubscriptionsFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.schabi.newpipe.extractor.InfoItem;

@RunWith(RobolectricTestRunner.class)
public class FeedsFragmentTest {

    private static Fragment shown(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static List<String> titles(final RecyclerView list) {
        final List<String> titles = new ArrayList<>();
        for (final InfoItem item : ((InfoListAdapter) list.getAdapter()).getItemsList()) {
            titles.add(item.getName());
        }
        return titles;
    }

    /** Signs in as LoginFragment stores it, then opens the drawer's Subscriptions. */
    private static MainActivity openSubscriptions(final boolean signedIn) throws Exception {
        StandIn.use();
        if (signedIn) {
            AppUtils.saveCookies("SAPISID=standin/sapisid; LOGIN_INFO=standin");
        }
        final MainActivity activity = StandIn.launch();
        activity.findViewById(R.id.menu_subscription).performClick();
        return activity;
    }

    @Test
    public void subscriptionsShowTheChannelStripAndTheFeedWithLoadMore() throws Exception {
        final MainActivity activity = openSubscriptions(true);
        StandIn.idleUntil(() -> shown(activity) instanceof FeedsFragment);
        final RecyclerView list = shown(activity).getView().findViewById(R.id.items_list);
        // The channel strip is a row inside items_list, so it is found through the list, and only
        // once that row is bound.
        StandIn.idleUntil(() -> titles(list).size() >= 4 && list.findViewById(R.id.channel_list) != null);

        assertEquals(Arrays.asList("Building a tiny wooden bird feeder",
                "Fixing a flat tyre by the roadside", "Lentil soup in twenty minutes",
                "Morning ride along the river trail"), titles(list).subList(0, 4));
        final RecyclerView strip = list.findViewById(R.id.channel_list);
        // Waits for three laid-out strip children, one per channel.
        StandIn.idleUntil(() -> strip.getChildCount() == 3);
        final List<String> channels = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            channels.add(((TextView) strip.getChildAt(i).findViewById(R.id.channel_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Pebble Workshop", "Lantern Kitchen", "Orbit Trail Rides"), channels);
        // Only the third channel, Orbit Trail Rides, is checked for the live badge.
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.live_broadcasting).getVisibility());

        // Scrolling to the last adapter position reaches the end and loads the next page, until
        // there are seven titles.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.idleUntil(() -> titles(list).size() == 7);
        assertEquals("Three-ingredient flatbread", titles(list).get(6));

        // Child 1 of the strip is Lantern Kitchen, and clicking it opens its channel page.
        strip.getChildAt(1).performClick();
        StandIn.idleUntil(() -> shown(activity) instanceof ChannelPagerFragment);

        // popBackStackImmediate runs the pop at once, returning to FeedsFragment.
        activity.getSupportFragmentManager().popBackStackImmediate();
        StandIn.idleUntil(() -> shown(activity) instanceof FeedsFragment);
        // The list is looked up again, since the view shown after popping can be a new one.
        final RecyclerView back = shown(activity).getView().findViewById(R.id.items_list);
        // The all_subscriptions view is only found while the top of the list is bound, hence the
        // scroll back to position 0.
        back.scrollToPosition(0);
        StandIn.idleUntil(() -> back.findViewById(R.id.all_subscriptions) != null);
        back.findViewById(R.id.all_subscriptions).performClick();
        StandIn.idleUntil(() -> shown(activity) instanceof AllSubscriptionsFragment);
    }

    @Test
    public void signedOutSubscriptionsGoToPreLogin() throws Exception {
        final MainActivity activity = openSubscriptions(false);
        // With no cookies saved, the Subscriptions entry sends the user to PreLoginFragment.
        StandIn.idleUntil(() -> shown(activity) instanceof PreLoginFragment);
    }
}
