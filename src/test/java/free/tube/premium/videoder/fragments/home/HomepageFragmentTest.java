/*
 * Drives HomepageFragment inside MainActivity under Robolectric and checks what its list shows.
 * Each test prepares StandIn, launches the activity and finds the fragment in the fragment_holder
 * container. loadedHomepage bundles those steps and waits for the first page. Helpers read items
 * straight from the RecyclerView's InfoListAdapter rather than from on-screen views, so the checks
 * do not depend on which rows are laid out.
 */
package free.tube.premium.videoder.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.info_list.InfoListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {

    /**
     * Casts whatever fragment_holder holds, so a ClassCastException here means the launched
     * activity did not open on the home screen.
     */
    private static HomepageFragment homepage(final MainActivity activity) {
        return (HomepageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
    }

    /**
     * Reads the adapter's backing list, which also holds items not yet bound to a row.
     */
    private static List<InfoItem> items(final HomepageFragment fragment) {
        final RecyclerView list = fragment.getView().findViewById(R.id.items_list);
        return ((InfoListAdapter) list.getAdapter()).getItemsList();
    }

    private static List<String> titles(final HomepageFragment fragment) {
        final List<String> titles = new ArrayList<>();
        for (final InfoItem item : items(fragment)) {
            titles.add(item.getName());
        }
        return titles;
    }

    /**
     * Prepares StandIn before launching, then waits until the adapter holds at least one item, so
     * callers start from a filled first page.
     */
    private static HomepageFragment loadedHomepage() throws Exception {
        StandIn.use();
        final HomepageFragment fragment = homepage(StandIn.launch());
        StandIn.idleUntil(() -> !items(fragment).isEmpty());
        return fragment;
    }

    @Test
    public void homeFeedListsTheFirstPage() throws Exception {
        final HomepageFragment fragment = loadedHomepage();

        assertEquals(Arrays.asList("Building a tiny wooden bird feeder",
                "Lentil soup in twenty minutes", "Morning ride along the river trail",
                "Sharpening chisels the easy way", "Three-ingredient flatbread"), titles(fragment));
        // Position 0 is the first title in the list above, and the cast assumes that item is a
        // stream.
        final StreamInfoItem first = (StreamInfoItem) items(fragment).get(0);
        assertEquals("Pebble Workshop", first.getUploaderName());
        assertEquals("https://www.youtube.com/watch?v=PW_feeder01", first.getUrl());
        assertEquals(754, first.getDuration());
    }

    @Test
    public void scrollingToTheEndAppendsTheContinuation() throws Exception {
        final HomepageFragment fragment = loadedHomepage();
        final RecyclerView list = fragment.getView().findViewById(R.id.items_list);

        // Position 4 is the last of the five first-page items, so reaching it asks for the next
        // page; a count of 8 means three items were appended.
        list.scrollToPosition(4);
        StandIn.idleUntil(() -> items(fragment).size() == 8);

        assertEquals("Weeknight vegetable curry", titles(fragment).get(7));
    }

    @Test
    public void failedLoadShowsTheErrorPanel() throws Exception {
        // Uses useStopped instead of use, so the page fails to load, the adapter stays empty and
        // the error panel is shown.
        StandIn.useStopped();
        final HomepageFragment fragment = homepage(StandIn.launch());
        final View errorPanel = fragment.getView().findViewById(R.id.error_panel);

        StandIn.idleUntil(() -> errorPanel.getVisibility() == View.VISIBLE);

        assertTrue(items(fragment).isEmpty());
        assertEquals(fragment.getString(R.string.something_went_wrong),
                ((TextView) errorPanel.findViewById(R.id.error_message_view)).getText().toString());
    }
}
