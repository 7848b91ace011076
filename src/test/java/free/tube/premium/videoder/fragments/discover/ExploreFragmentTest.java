/*
 * Tests ExploreFragment for one category, which showCategory puts straight into fragment_holder
 * with commitNow. The rows must show titles and uploaders, and a tap must open the detail. A
 * failed load must show the no_results panel, and retry must refill the list. The row's "more"
 * popup menu picks watch later through saveFirstRowToWatchLater. Signed in, with cookies saved
 * through AppUtils.saveCookies, the request is checked in captured System.out; signed out,
 * PreLoginFragment opens.
 */
package free.tube.premium.videoder.fragments.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest {

    /**
     * commitNow runs the replace at once, so the fragment's view is in the activity when the
     * method returns; the category id is passed on unchanged.
     */
    private static void showCategory(final MainActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder,
                        ExploreFragment.getInstance("4gINGgt5dG1hX2NoYXJ0cw", "Music"))
                .commitNow();
    }

    /** Shows the category through its own getInstance and waits for its rows. */
    private static RecyclerView openCategory(final MainActivity activity) throws Exception {
        showCategory(activity);
        final RecyclerView list = activity.findViewById(R.id.items_list);
        // Waiting for a view holder at position 1 means both rows of the category are bound.
        StandIn.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static String rowTitle(final RecyclerView list, final int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.explore_title)).getText().toString();
    }

    /**
     * Depth-first search in child order, returning the first ListView found or null if there is
     * none; the popup's content view holds its ListView at some depth.
     */
    private static ListView findList(final View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the row's "more" menu and picks "Save to watch later" in it. */
    private static void saveFirstRowToWatchLater(final RecyclerView list) throws Exception {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.explore_more)
                .performClick();
        final ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView());
        // Index 2 is fixed, so the label is checked first; a reordered menu then fails on the
        // label instead of clicking a different entry.
        final int position = 2;
        assertEquals(list.getContext().getString(R.string.watch_later),
                menu.getAdapter().getItem(position).toString());
        // Passes no row view and uses the position as the item id.
        menu.performItemClick(null, position, position);
    }

    private static void waitFor(final MainActivity activity, final int holder,
                                final Class<?> type) throws Exception {
        // Polls until the fragment in the given holder is an instance of the class; a null
        // fragment never matches.
        StandIn.idleUntil(() -> type.isInstance(
                activity.getSupportFragmentManager().findFragmentById(holder)));
    }

    @Test
    public void categoryListsItsVideosAndARowOpensTheDetail() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();
        final RecyclerView list = openCategory(activity);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sharpening chisels the easy way", rowTitle(list, 0));
        assertEquals("Morning ride along the river trail", rowTitle(list, 1));
        assertEquals("Orbit Trail Rides", ((TextView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.explore_uploader)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(activity, R.id.fragment_player_holder, VideoDetailFragment.class);
    }

    @Test
    public void failedLoadShowsNoResultsAndRetryLoadsTheList() throws Exception {
        StandIn.useStopped();
        final MainActivity activity = StandIn.launch();
        showCategory(activity);
        final View errorPanel = activity.findViewById(R.id.fragment_holder)
                .findViewById(R.id.error_panel);
        StandIn.idleUntil(() -> errorPanel.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_results), ((TextView) errorPanel
                .findViewById(R.id.error_message_view)).getText().toString());

        StandIn.use();
        errorPanel.findViewById(R.id.error_button_retry).performClick();

        final RecyclerView list = activity.findViewById(R.id.items_list);
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, errorPanel.getVisibility());
    }

    @Test
    public void saveToWatchLaterSignedInSendsTheAddRequest() throws Exception {
        StandIn.use();
        final CookieManager cookies = CookieManager.getInstance();
        // Cookies are put in the WebView CookieManager, then their joined string is saved through
        // AppUtils as the signed-in state, all before launch.
        cookies.setCookie("https://www.youtube.com", "SAPISID=standinsapisid");
        cookies.setCookie("https://www.youtube.com", "LOGIN_INFO=standinlogin");
        AppUtils.saveCookies(cookies.getCookie("https://www.youtube.com"));
        final RecyclerView list = openCategory(StandIn.launch());
        // Keeps the real System.out so it can be restored.
        final PrintStream out = System.out;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The request log goes to System.out, so it is captured into an autoflushing buffer while
        // the menu action runs.
        System.setOut(new PrintStream(log, true));
        try {
            saveFirstRowToWatchLater(list);
            StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restoring in finally means a failed wait cannot leave stdout redirected for later
            // tests.
            System.setOut(out);
        }

        assertEquals(list.getContext().getString(R.string.watch_later_added),
                ShadowToast.getTextOfLatestToast());
        // The whole captured log is the failure message, so a mismatch shows which requests were
        // printed.
        assertTrue(log.toString(), log.toString().contains("POST /youtubei/v1/browse/edit_playlist"
                + " key=WL status=200 file=signedin/browse/edit_playlist.json"));
    }

    @Test
    public void saveToWatchLaterSignedOutOpensPreLogin() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();

        // This test sets no cookies before launch, so choosing watch later leads to the pre-login
        // screen instead of a request.
        saveFirstRowToWatchLater(openCategory(activity));

        waitFor(activity, R.id.fragment_holder, PreLoginFragment.class);
    }
}
