/*
 * Exercises the signed-in library screens reached from MainActivity's drawer, plus the dialogs
 * that add a video to a playlist or create one. launchSignedIn saves login cookies and redirects
 * System.out into an in-memory buffer before starting the app, so every line printed during a test
 * can later be searched with logged(). restoreStdout puts the real stream back after each test and
 * replays the buffer there. open, clickMenu and confirm drive the UI, and waits go through
 * StandIn.idleUntil. Several tests lay out a RecyclerView by hand before touching its rows, and
 * turn recreates the activity to check that dialogs keep their state.
 */
package free.tube.premium.videoder.fragments.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.library.playlists.LibraryPlaylistsFragment;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterFragment;
import free.tube.premium.videoder.fragments.list.playlist.PrivatePlaylistFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.local.dialog.PlaylistAppendDialog2;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.schabi.newpipe.extractor.InfoItem;

/**
 * The signed-in library, reached from the drawer: watch history, watch later, saved playlists and
 * a private playlist, and saving a video to a playlist. Reads the stand-in's log for the writes.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Kept so restoreStdout can reinstate the real stream after launchSignedIn has swapped it.
     */
    private final PrintStream stdout = System.out;
    /**
     * A new buffer for each test, since JUnit makes a fresh instance for every test method; it
     * only fills once launchSignedIn redirects System.out.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @After
    public void restoreStdout() {
        // Runs even when a test fails, so the redirect never leaks into the next test; printing
        // the buffer afterwards keeps the captured lines visible in the test output.
        System.setOut(stdout);
        stdout.print(log);
    }

    /** Signs in as LoginFragment stores it, captures the stand-in's log and starts the app. */
    private MainActivity launchSignedIn() throws Exception {
        StandIn.use();
        AppUtils.saveCookies("SAPISID=standin_sapisid; LOGIN_INFO=standin_login");
        // Redirected before launch so that lines printed while the app starts are captured too.
        System.setOut(new PrintStream(log, true));
        return StandIn.launch();
    }

    private static Fragment screen(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static List<String> titles(final Fragment fragment) {
        final RecyclerView list = fragment.getView().findViewById(R.id.items_list);
        final List<String> titles = new ArrayList<>();
        for (final InfoItem item : ((InfoListAdapter) list.getAdapter()).getItemsList()) {
            titles.add(item.getName());
        }
        return titles;
    }

    /** Opens a drawer entry and waits for its screen's first page. */
    private static Fragment open(final MainActivity activity, final int entry) throws Exception {
        // The click only schedules the navigation; idling the main looper lets the fragment
        // transaction run, so screen() returns the new fragment.
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment fragment = screen(activity);
        // The lambda re-reads the adapter on each check, so it sees items added after this point.
        StandIn.idleUntil(() -> !titles(fragment).isEmpty());
        return fragment;
    }

    private static void clickMenu(final Fragment fragment, final int item) {
        final Toolbar toolbar = fragment.getView().findViewById(R.id.default_toolbar);
        // Runs the toolbar item's action as if it were picked, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Clicks the positive button of the newest dialog, which must be an AlertDialog or the cast
     * fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
    }

    /**
     * Returns everything captured since launchSignedIn, so a contains check matches a line from
     * any earlier step of the same test.
     */
    private String logged() {
        return log.toString();
    }

    @Test
    public void watchHistoryLoadsMoreAndClears() throws Exception {
        final MainActivity activity = launchSignedIn();
        final Fragment history = open(activity, R.id.menu_watch_history);
        assertTrue(history instanceof WatchHistoryFragment);
        // the first page doesn't fill the screen, so the list loads more at once
        StandIn.idleUntil(() -> titles(history).size() == 5);
        assertEquals(Arrays.asList("Weeknight vegetable curry",
                "Building a tiny wooden bird feeder", "Morning ride along the river trail",
                "Three-ingredient flatbread", "Fixing a flat tyre by the roadside"),
                titles(history));

        // Clearing asks for confirmation first, so the dialog's positive button must be clicked
        // before anything is sent.
        clickMenu(history, R.id.menu_item_clear_history);
        confirm();
        // Waits for both the emptied list and the toast, since either may come first.
        StandIn.idleUntil(() -> titles(history).isEmpty()
                && activity.getString(R.string.watch_history_cleared)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The clear request shows up in the log as a feedback POST with the default key.
        assertTrue(logged().contains("POST /youtubei/v1/feedback key=default status=200"));
        assertEquals(View.VISIBLE,
                history.getView().findViewById(R.id.empty_state_view).getVisibility());
    }

    @Test
    public void watchHistoryAsksTheBrowseEndpointForMore() throws Exception {
        open(launchSignedIn(), R.id.menu_watch_history);
        // Waiting on the key alone and then asserting the full line pins the request to a browse
        // POST that was answered with 200.
        StandIn.idleUntil(() -> logged().contains("key=CONT_history_page2"));

        assertTrue(logged().contains(
                "POST /youtubei/v1/browse key=CONT_history_page2 status=200"));
    }

    @Test
    public void watchLaterListsItsVideos() throws Exception {
        final Fragment watchLater = open(launchSignedIn(), R.id.menu_watch_later);

        assertTrue(watchLater instanceof WatchLaterFragment);
        assertEquals(Arrays.asList("Sharpening chisels the easy way",
                "Lentil soup in twenty minutes"), titles(watchLater));
    }

    @Test
    public void savedPlaylistOpensAndAnOwnOneIsDeleted() throws Exception {
        final MainActivity activity = launchSignedIn();
        final Fragment library = open(activity, R.id.menu_playlist);
        assertTrue(library instanceof LibraryPlaylistsFragment);
        // Watch later is no saved playlist
        assertEquals(Arrays.asList("Workshop ideas", "Quick dinners"), titles(library));

        // Without a size the RecyclerView binds no rows and findViewHolderForAdapterPosition
        // returns null; measuring and laying it out in a 320 by 480 box gives it rows to click.
        final RecyclerView rows = library.getView().findViewById(R.id.items_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        // Row 0 is Workshop ideas, per the titles asserted above.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment playlist = screen(activity);
        assertTrue(playlist instanceof PrivatePlaylistFragment);
        StandIn.idleUntil(() -> titles(playlist).size() == 3);
        assertEquals(Arrays.asList("A shelf from one plank", "Building a tiny wooden bird feeder",
                "Sharpening chisels the easy way"), titles(playlist));
        final TextView header = playlist.getView().findViewById(R.id.playlistTitle);
        assertEquals("Workshop ideas", header.getText().toString());
        // Sharing starts a chooser whose EXTRA_INTENT carries the actual share intent; its text is
        // the playlist title, a newline and the playlist link.
        playlist.getView().findViewById(R.id.actionSharePlaylist).performClick();
        assertEquals("Workshop ideas\nhttps://www.youtube.com/playlist?list=PLstandinWorkshopIdeas",
                shadowOf(activity).getNextStartedActivity()
                        .<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                        .getStringExtra(Intent.EXTRA_TEXT));

        // The delete item may not be visible yet when the list is filled, so the test waits for it
        // before clicking.
        StandIn.idleUntil(() -> ((Toolbar) playlist.getView().findViewById(R.id.default_toolbar))
                .getMenu().findItem(R.id.menu_item_delete_playlist).isVisible());
        clickMenu(playlist, R.id.menu_item_delete_playlist);
        confirm();
        // After the delete the app returns to the playlists screen, and the toast and the delete
        // POST are checked once that screen is shown.
        StandIn.idleUntil(() -> screen(activity) instanceof LibraryPlaylistsFragment);
        assertEquals(activity.getString(R.string.playlist_deleted),
                ShadowToast.getTextOfLatestToast());
        assertTrue(logged().contains(
                "POST /youtubei/v1/playlist/delete key=PLstandinWorkshopIdeas status=200"));
    }

    @Test
    public void aSavedPlaylistOfAnotherChannelIsRemovedFromTheLibrary() throws Exception {
        final MainActivity activity = launchSignedIn();
        final RecyclerView rows = open(activity, R.id.menu_playlist).getView()
                .findViewById(R.id.items_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        // Row 1 is Quick dinners, the second saved playlist.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ImageView save = screen(activity).getView().findViewById(R.id.actionAddPlaylist);
        // The check icon marks the playlist as saved; waiting for it ensures the button's state
        // has loaded before it is toggled.
        StandIn.idleUntil(() -> save.getDrawable() != null && shadowOf(save.getDrawable())
                .getCreatedFromResId() == R.drawable.ic_playlist_check);

        save.performClick();
        StandIn.idleUntil(() -> activity.getString(R.string.removed_playlist_from_library)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The click swaps the icon back to the add drawable and sends a removelike POST.
        assertEquals(R.drawable.ic_playlist_add,
                shadowOf(save.getDrawable()).getCreatedFromResId());
        assertTrue(logged().contains("POST /youtubei/v1/like/removelike key=default status=200"));
    }

    @Test
    public void signedOutTheDrawerSendsToPreLogin() throws Exception {
        // Unlike launchSignedIn, no cookies are saved here, so the app starts signed out.
        StandIn.use();
        final MainActivity activity = StandIn.launch();
        activity.findViewById(R.id.menu_watch_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen(activity) instanceof PreLoginFragment);
    }

    /**
     * Shows PlaylistAppendDialog2 for video PW_feeder01 under the tag append, which turn later
     * uses to find it again.
     */
    private static RecyclerView appendDialogRows(final MainActivity activity) throws Exception {
        PlaylistAppendDialog2.getInstance("PW_feeder01")
                .show(activity.getSupportFragmentManager(), "append");
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView rows = dialog.findViewById(R.id.playlist_list);
        // Layout runs inside the wait because the rows arrive after the dialog opens and children
        // only exist once laid out; three children means the three playlist rows are present.
        StandIn.idleUntil(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 320, 480);
            return rows.getChildCount() == 3;
        });
        return rows;
    }

    /**
     * Takes a laid-out child by its index, not by adapter position.
     */
    private static CheckBox box(final RecyclerView rows, final int row) {
        return rows.getChildAt(row).findViewById(R.id.checkBox);
    }

    @Test
    public void appendDialogTicksThePlaylistsAndAdds() throws Exception {
        final MainActivity activity = launchSignedIn();
        final RecyclerView rows = appendDialogRows(activity);
        assertEquals("Weekend rides",
                ((TextView) rows.getChildAt(2).findViewById(R.id.playlistName)).getText());
        assertFalse(box(rows, 0).isChecked());
        // The pre-ticked box marks a playlist that already holds the video.
        assertTrue(box(rows, 1).isChecked());
        assertFalse(box(rows, 2).isChecked());

        // The box is marked pressed before the click, as a touch would leave it.
        box(rows, 2).setPressed(true);
        box(rows, 2).performClick();
        // Ticking row 2, Weekend rides, adds the video and sends an edit_playlist POST for that
        // list's id.
        StandIn.idleUntil(() -> "Playlist updated".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(box(rows, 2).isChecked());
        assertTrue(logged().contains(
                "POST /youtubei/v1/browse/edit_playlist key=PLstandinWeekendRides status=200"));
    }

    @Test
    public void creationDialogCreatesAPlaylistButNotWithoutAName() throws Exception {
        final MainActivity activity = launchSignedIn();
        // getRootView reaches the dialog's root, where the new-playlist button sits beside the
        // list.
        appendDialogRows(activity).getRootView().findViewById(R.id.newPlaylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with the name left blank must send no create request.
        confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged().contains("playlist/create"));

        // A fresh append dialog is opened for the second attempt.
        appendDialogRows(activity).getRootView().findViewById(R.id.newPlaylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.playlist_name)).setText("Bird houses");
        confirm();
        // the dialog is gone before the answer comes
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.idleUntil(() -> "Playlist created".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logged().contains("POST /youtubei/v1/playlist/create key=default status=200"));
    }

    /** Turns the screen and returns the dialog fragment that the new activity shows. */
    private static Fragment turn(final MainActivity activity, final String tag) {
        // recreate destroys and rebuilds the activity as a rotation would. After idling, the
        // newest dialog's owner is the new activity, whose fragment manager holds the restored
        // dialog fragment, or null if no fragment has that tag.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentActivity) ShadowDialog.getLatestDialog().getOwnerActivity())
                .getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void appendDialogKeepsItsVideoWhenTheScreenTurns() throws Exception {
        final MainActivity activity = launchSignedIn();
        appendDialogRows(activity);

        // videoId is private, so it is read by reflection from the restored fragment; it must
        // equal the id passed to getInstance.
        assertEquals("PW_feeder01", ReflectionHelpers.getField(turn(activity, "append"), "videoId"));
    }

    @Test
    public void creationDialogCreatesAfterTheScreenTurns() throws Exception {
        final MainActivity activity = launchSignedIn();
        appendDialogRows(activity).getRootView().findViewById(R.id.newPlaylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The creation dialog, tagged PlaylistCreationDialog2, is rebuilt with the activity, and
        // the name is typed into the new dialog's field.
        final Fragment creation = turn(activity, "PlaylistCreationDialog2");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.playlist_name))
                .setText("Bird houses");
        confirm();
        StandIn.idleUntil(() -> "Playlist created".equals(ShadowToast.getTextOfLatestToast()));
        // The restored creation dialog still carries the append dialog's video id.
        assertEquals("PW_feeder01", ReflectionHelpers.getField(creation, "videoId"));
    }

    @Test
    public void aPlaylistThatFailsToLoadShowsTheError() throws Exception {
        final MainActivity activity = launchSignedIn();
        // Opens the private playlist screen directly through NavigationHelper rather than from the
        // library list, with a list id that fails to load.
        NavigationHelper.openPrivatePlaylistFragment(activity.getSupportFragmentManager(), 0,
                "https://www.youtube.com/playlist?list=PLstandinNoSuchList", "No such list");
        shadowOf(Looper.getMainLooper()).idle();
        final View root = screen(activity).getView();
        StandIn.idleUntil(() -> root.findViewById(R.id.error_panel).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.something_went_wrong),
                ((TextView) root.findViewById(R.id.error_message_view)).getText().toString());
    }
}
