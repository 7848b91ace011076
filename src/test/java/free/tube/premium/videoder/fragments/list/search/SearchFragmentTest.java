/*
 * Drives SearchFragment in MainActivity, opened either from the home search bar or by delivering a
 * search intent with a query already set. The tests cover typing to get suggestions, results and
 * paging, channel navigation, the error panel and the empty-query case. Result rows are read from
 * the adapter and tagged with their info type, so one string shows both the kind and the name of
 * each item.
 */
package free.tube.premium.videoder.fragments.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.channel.ChannelPagerFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.schabi.newpipe.extractor.InfoItem;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static Fragment shown(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static List<String> names(final RecyclerView list) {
        final List<String> names = new ArrayList<>();
        for (final InfoItem item : ((InfoListAdapter) list.getAdapter()).getItemsList()) {
            // Prefixes the info type, giving strings such as CHANNEL Pebble Workshop.
            names.add(item.getInfoType() + " " + item.getName());
        }
        return names;
    }

    /** Opens the search screen as the home search bar does. */
    private static SearchFragment openFromHome(final MainActivity activity) {
        // The click only queues the navigation; idling the looper lets it finish before the cast.
        activity.findViewById(R.id.search_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) shown(activity);
    }

    /** Opens the search screen for a query as NavigationHelper.openSearch's intent does. */
    private static MainActivity searchByIntent(final String query) throws Exception {
        StandIn.use();
        // setup first brings a plain launch up to resumed; the search then arrives through
        // newIntent, like a second intent delivered to a running activity.
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent(controller.get(), MainActivity.class)
                .putExtra("key_service_id", Constants.YOUTUBE_SERVICE_ID)
                .putExtra("key_search_string", query)
                .putExtra(Constants.KEY_OPEN_SEARCH, true));
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneSearchesIt() throws Exception {
        StandIn.use();
        final SearchFragment fragment = openFromHome(StandIn.launch());
        final View root = fragment.getView();
        final RecyclerView suggestions = root.findViewById(R.id.suggestions_list);

        ((EditText) root.findViewById(R.id.toolbar_search_edit_text)).setText("pebb");
        // The query text is set directly rather than typed. The wait needs both three suggestions
        // in the adapter and a bound first row to click.
        StandIn.idleUntil(() -> suggestions.getAdapter().getItemCount() == 3
                && suggestions.findViewHolderForAdapterPosition(0) != null);

        assertEquals(View.VISIBLE, suggestions.getVisibility());
        final View first = suggestions.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("pebble workshop",
                ((TextView) first.findViewById(R.id.item_suggestion_query)).getText().toString());
        // Picking a suggestion runs a search for it, hides the suggestion list and copies its text
        // into the search box.
        first.performClick();
        final RecyclerView results = root.findViewById(R.id.items_list);
        StandIn.idleUntil(() -> !names(results).isEmpty());

        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("pebble workshop", ((EditText) root.findViewById(
                R.id.toolbar_search_edit_text)).getText().toString());
    }

    @Test
    public void resultsListEveryKindLoadMoreAndAChannelOpensItsPage() throws Exception {
        final MainActivity activity = searchByIntent("pebble workshop");
        final RecyclerView results = shown(activity).getView().findViewById(R.id.items_list);

        // The first page is shorter than the screen, so its end is reached at once.
        StandIn.idleUntil(() -> names(results).size() == 5);

        assertEquals(Arrays.asList("CHANNEL Pebble Workshop",
                "STREAM Building a tiny wooden bird feeder", "PLAYLIST Pebble Workshop basics",
                "STREAM Sharpening chisels the easy way", "STREAM A shelf from one plank"),
                names(results));
        // The list may hold items before any row is bound, so the test waits for row 0's view
        // holder before clicking.
        StandIn.idleUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        // The click goes to itemRoot inside the row, and a channel row opens ChannelPagerFragment.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemRoot)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ChannelPagerFragment);
    }

    @Test
    public void failedQueryShowsTheErrorAndAnEmptyOneSearchesNothing() throws Exception {
        // This query makes the request fail, which brings up the error panel with the generic
        // message.
        final MainActivity activity = searchByIntent("no such query");
        final View root = shown(activity).getView();
        final View errorPanel = root.findViewById(R.id.error_panel);
        StandIn.idleUntil(() -> errorPanel.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.something_went_wrong),
                ((TextView) root.findViewById(R.id.error_message_view)).getText().toString());

        // A second activity is started for an empty query, and its search box is then submitted.
        final SearchFragment empty = (SearchFragment) shown(searchByIntent(""));
        final EditText query = empty.getView().findViewById(R.id.toolbar_search_edit_text);
        // Action code 0 is EditorInfo.IME_NULL, the code sent for the enter key; the empty query
        // must not start a search.
        query.onEditorAction(0);
        // A search would show the loading state at once.
        assertEquals(View.GONE, empty.getView().findViewById(R.id.loading_progress_bar)
                .getVisibility());
    }
}
