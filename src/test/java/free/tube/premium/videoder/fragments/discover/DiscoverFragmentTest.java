/*
 * Covers DiscoverFragment's four tabs (music, news, sports, gaming), reached from the drawer's
 * menu_explore or from the home explore button. open clicks the button and waits until
 * fragment_holder holds a DiscoverFragment; tab moves its ViewPager and polls the child fragments
 * for one of the wanted class. Titles come from each tab adapter's item list. The tests check each
 * tab's items, that a video row opens VideoDetailFragment in the player holder while a playlist
 * row replaces fragment_holder with PlaylistFragment, that scrolling loads a next page, and that a
 * failed load shows the error panel until a retry after StandIn.use.
 */
package free.tube.premium.videoder.fragments.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.discover.gaming.GamingFragment;
import free.tube.premium.videoder.fragments.discover.music.MusicFragment;
import free.tube.premium.videoder.fragments.discover.news.NewsFragment;
import free.tube.premium.videoder.fragments.discover.sports.SportsFragment;
import free.tube.premium.videoder.fragments.list.playlist.PlaylistFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /**
     * The button id must exist in the activity's current layout: menu_explore sits in the drawer
     * and explore on the home screen.
     */
    private static DiscoverFragment open(final MainActivity activity, final int button)
            throws Exception {
        activity.findViewById(button).performClick();
        StandIn.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder) instanceof DiscoverFragment);
        return (DiscoverFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
    }

    /** Swipes to the tab and waits until its fragment is there. */
    private static Fragment tab(final DiscoverFragment discover, final int position,
                                final Class<? extends Fragment> type) throws Exception {
        final ViewPager pager = discover.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        // A one-element array lets the lambda store its match, since captured locals must be
        // effectively final.
        final Fragment[] found = new Fragment[1];
        StandIn.idleUntil(() -> {
            for (final Fragment f : discover.getChildFragmentManager().getFragments()) {
                // The fragment's view is required because the pager can create the fragment before
                // it inflates its view. If several instances of the class match, the last one in
                // getFragments wins.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView list(final Fragment fragment) {
        // Searches under the fragment's own view because every tab has an items_list, and a search
        // from the activity would stop at the first one.
        return fragment.getView().findViewById(R.id.items_list);
    }

    private static List<String> titles(final Fragment fragment) {
        final List<String> titles = new ArrayList<>();
        for (final InfoItem item : ((InfoListAdapter) list(fragment).getAdapter())
                .getItemsList()) {
            titles.add(item.getName());
        }
        return titles;
    }

    /**
     * Waits for at least count items but returns all of them, so a caller may get more than it
     * asked for.
     */
    private static List<String> loadedTitles(final Fragment fragment, final int count)
            throws Exception {
        StandIn.idleUntil(() -> titles(fragment).size() >= count);
        return titles(fragment);
    }

    private static void tapRow(final Fragment fragment, final int position) throws Exception {
        final RecyclerView list = list(fragment);
        StandIn.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void drawerExploreShowsEachTabsItemsAndOpensThem() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();
        final DiscoverFragment discover = open(activity, R.id.menu_explore);

        final Fragment music = tab(discover, 0, MusicFragment.class);
        assertEquals(Arrays.asList("Pebble Workshop basics", "Kitchen basics"), loadedTitles(music, 2));
        // The music tab lists playlists, so its first item is cast to PlaylistInfoItem to read the
        // URL and the stream count of 3.
        final PlaylistInfoItem picks =
                (PlaylistInfoItem) ((InfoListAdapter) list(music).getAdapter()).getItemsList()
                        .get(0);
        assertEquals("https://www.youtube.com/playlist?list=PLstandinPebbleBasics",
                picks.getUrl());
        assertEquals(3, picks.getStreamCount());
        assertEquals(Arrays.asList("Lentil soup in twenty minutes",
                        "Morning ride along the river trail"),
                loadedTitles(tab(discover, 1, NewsFragment.class), 2).subList(0, 2));
        assertEquals(Arrays.asList("Building a tiny wooden bird feeder",
                "Three-ingredient flatbread"), loadedTitles(tab(discover, 2, SportsFragment.class), 2));
        final Fragment gaming = tab(discover, 3, GamingFragment.class);
        assertEquals(Arrays.asList("A shelf from one plank", "Weeknight vegetable curry"),
                loadedTitles(gaming, 2));

        // Gaming row 1 is a video, so the detail opens in fragment_player_holder while
        // DiscoverFragment stays in fragment_holder. The music tab can therefore still be reached
        // afterwards.
        tapRow(gaming, 1);
        StandIn.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_player_holder) instanceof VideoDetailFragment);

        // Music row 0 is a playlist, which replaces DiscoverFragment in fragment_holder instead.
        tapRow(tab(discover, 0, MusicFragment.class), 0);
        StandIn.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder) instanceof PlaylistFragment);
    }

    @Test
    public void homeExploreButtonOpensTabsThatLoadTheirNextPage() throws Exception {
        StandIn.use();
        final DiscoverFragment discover = open(StandIn.launch(), R.id.explore);
        final Fragment news = tab(discover, 1, NewsFragment.class);

        // Scrolling to the second and last row of the first page triggers the next page, whose
        // first item becomes title index 2.
        list(news).scrollToPosition(1);

        assertEquals("Fixing a flat tyre by the roadside", loadedTitles(news, 3).get(2));
    }

    @Test
    public void failedTabShowsItsErrorPanelAndRetryLoadsIt() throws Exception {
        // useStopped before launch makes the first load fail; StandIn.use before the retry lets
        // the retry succeed with two items.
        StandIn.useStopped();
        final DiscoverFragment discover = open(StandIn.launch(), R.id.menu_explore);
        final Fragment music = tab(discover, 0, MusicFragment.class);
        final View errorPanel = music.getView().findViewById(R.id.error_panel);
        StandIn.idleUntil(() -> errorPanel.getVisibility() == View.VISIBLE);
        assertTrue(titles(music).isEmpty());

        StandIn.use();
        errorPanel.findViewById(R.id.error_button_retry).performClick();

        assertEquals(2, loadedTitles(music, 2).size());
        assertEquals(View.GONE, errorPanel.getVisibility());
    }
}
