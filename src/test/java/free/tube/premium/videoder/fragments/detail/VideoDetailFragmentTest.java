/*
 * Drives the video detail bottom sheet end to end: each test launches MainActivity after
 * StandIn.use and a fixed media-info provider, taps a home feed row through open, then polls with
 * StandIn.idleUntil before asserting. Playback state sits in the PlayerHolder singleton, which the
 * sheet, its mini-player overlay and PlayerService all share. For that reason the tests read its
 * type, queue and playing flag as well as the views. The cases cover playing and the description
 * toggle, auto-play of the first related item, collapsing to and closing the mini player, and
 * handing the queue to background and popup service players. They also cover comment paging and
 * the error panel with retry.
 */
package free.tube.premium.videoder.fragments.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.player.Player;
import free.tube.premium.videoder.player.PlayerService;
import free.tube.premium.videoder.player.PlayerType;
import free.tube.premium.videoder.player.helper.PlayerHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.schabi.newpipe.extractor.InfoItem;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailFragmentTest {
    /**
     * Launched anew in setUp for each test; open and sheetState look views up through it, so they
     * only work after setUp.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Both StandIn.use and the media-info provider are set before launch, so the activity
        // starts with them already in place.
        StandIn.use();
        // The host's decoder: every stream lasts a minute and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        activity = StandIn.launch();
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        // PlayerHolder is a singleton that outlives this test's activity, so a player left open
        // would carry its type, queue and playing flag into the next test. It is null when nothing
        // ever played, as in the unplayable-video case.
        final Player player = PlayerHolder.getInstance().getPlayer();
        if (player != null) {
            player.destroy();
        }
    }

    /** Taps the home feed's row at the position; the detail sheet opens for it. */
    private View open(final int position) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.items_list);
        // Right after launch the row may not be bound yet, so the click waits for its view holder.
        // The second wait holds until the detail title view exists, which needs the detail
        // fragment to have inflated.
        StandIn.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        StandIn.idleUntil(() -> activity.findViewById(R.id.detail_video_title_view) != null);
        // Returns the bottom-sheet container rather than the title, so callers can search every
        // detail, overlay and player view under one root.
        return activity.findViewById(R.id.fragment_player_holder);
    }

    /**
     * Always opens row 0, because row 1 is the unplayable video and would never reach isPlaying;
     * returns only once playback has started.
     */
    private View openAndPlay() throws Exception {
        final View sheet = open(0);
        StandIn.idleUntil(() -> PlayerHolder.getInstance().isPlaying());
        return sheet;
    }

    /**
     * The TextView cast is unchecked, so an id missing under root ends in a NullPointerException
     * from getText instead of a value mismatch.
     */
    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the live state of the BottomSheetBehavior attached to fragment_player_holder, for
     * example STATE_EXPANDED after opening and STATE_COLLAPSED after back.
     */
    private int sheetState() {
        return BottomSheetBehavior.from((FrameLayout) activity
                .findViewById(R.id.fragment_player_holder)).getState();
    }

    @Test
    public void tappedVideoOpensTheExpandedDetailAndPlaysIt() throws Exception {
        final View sheet = openAndPlay();

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        assertEquals("Building a tiny wooden bird feeder", text(sheet, R.id.detail_video_title_view));
        assertEquals("12,345 views • 2026-12-09", text(sheet, R.id.detail_view_count_view));
        assertEquals("Pebble Workshop", text(sheet, R.id.detail_uploader_text_view));
        assertEquals("48K subscribers", text(sheet, R.id.detail_uploader_subscriber_text_view));
        assertEquals("1.2K", text(sheet, R.id.detail_controls_like));
        final List<String> related = new ArrayList<>();
        // Treats the pager's first child as the related-items list and reads its adapter's item
        // list, so all entries count even if some rows are not laid out.
        final RecyclerView relatedList = (RecyclerView) ((android.view.ViewGroup) sheet
                .findViewById(R.id.view_pager)).getChildAt(0);
        for (final InfoItem item : ((InfoListAdapter) relatedList.getAdapter()).getItemsList()) {
            related.add(item.getName());
        }
        assertEquals(List.of("Morning ride along the river trail", "A shelf from one plank"),
                related);
        // The description unfolds from the title.
        assertEquals(View.GONE, sheet.findViewById(R.id.detail_description_root_layout)
                .getVisibility());
        // Clicking the title row unfolds the description; the checks right after it have no wait,
        // so the toggle happens within the click.
        sheet.findViewById(R.id.detail_title_root_layout).performClick();
        assertTrue(text(sheet, R.id.detail_description_view).startsWith("A weekend project"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.detail_description_root_layout)
                .getVisibility());

        // While the video plays inside the sheet the type is MAIN and the button shows pause; one
        // click pauses at once, so it flips to "Play" and the play icon with no wait.
        assertEquals(PlayerType.MAIN, PlayerHolder.getInstance().getType());
        final ImageView playPause = sheet.findViewById(R.id.playPauseButton);
        assertEquals("Pause", playPause.getContentDescription());
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertFalse(PlayerHolder.getInstance().isPlaying());
        assertEquals("Play", playPause.getContentDescription());
        assertEquals(R.drawable.ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void atTheEndAutoPlayGoesOnToTheFirstRelatedVideo() throws Exception {
        final View sheet = openAndPlay();

        // The provider gives every stream 60_000 ms, so seeking to 59_900 leaves 100 ms before
        // completion; auto-play then loads related item 0. Title and uploader are checked together
        // so that a sheet showing only part of the new video does not pass.
        PlayerHolder.getInstance().getPlayer().seekTo(59_900);
        StandIn.idleUntil(() -> "Morning ride along the river trail".equals(
                text(sheet, R.id.detail_video_title_view))
                && "Orbit Trail Rides".equals(text(sheet, R.id.detail_uploader_text_view)));
        // The new title can show before the new stream plays, so a second wait comes before
        // reading getCurrentInfo.
        StandIn.idleUntil(() -> PlayerHolder.getInstance().isPlaying());
        assertEquals("Morning ride along the river trail", PlayerHolder.getInstance()
                .getPlayer().getCurrentInfo().getName());
    }

    @Test
    public void backCollapsesToTheMiniPlayerWhichExpandsAndCloses() throws Exception {
        final View sheet = openAndPlay();
        final View overlay = sheet.findViewById(R.id.overlay_container);

        // Back on an expanded sheet collapses it to the mini player instead of leaving; the
        // overlay then carries the current title and channel.
        activity.onBackPressed();
        StandIn.idleUntil(() -> sheetState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Building a tiny wooden bird feeder",
                text(sheet, R.id.overlay_title_text_view));
        assertEquals("Pebble Workshop", text(sheet, R.id.overlay_channel_text_view));

        // Tapping the overlay expands the sheet again, and the overlay hides once it is expanded.
        overlay.performClick();
        StandIn.idleUntil(() -> sheetState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(View.GONE, overlay.getVisibility());

        activity.onBackPressed();
        StandIn.idleUntil(() -> sheetState() == BottomSheetBehavior.STATE_COLLAPSED);
        // Close first hides the sheet; removing the fragment comes later, so each is awaited in
        // turn before checking that the player is closed.
        sheet.findViewById(R.id.overlay_close_button).performClick();
        StandIn.idleUntil(() -> sheetState() == BottomSheetBehavior.STATE_HIDDEN);
        StandIn.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_player_holder) == null);
        assertFalse(PlayerHolder.getInstance().isPlayerOpen());
    }

    @Test
    public void backgroundAndPopupHandTheQueueToThePlayerService()
            throws Exception {
        final View sheet = openAndPlay();

        // Without the overlay permission, Popup asks for it and starts nothing.
        sheet.findViewById(R.id.detail_controls_popup).performClick();
        // getNextStartedService gives null when no service start is queued, and the main player
        // keeps its MAIN type.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(PlayerType.MAIN, PlayerHolder.getInstance().getType());

        // The click only queues a start intent for PlayerService; Robolectric records started
        // services without running them.
        sheet.findViewById(R.id.detail_controls_background).performClick();
        final Intent intent =
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayerService.class.getName(), intent.getComponent().getClassName());
        // The host runs the service that was asked for.
        Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
        StandIn.idleUntil(() -> PlayerHolder.getInstance().isPlaying());

        // In the background player the type is AUDIO and the queue head is still the first video.
        // The sheet's video frame has no children left.
        assertEquals(PlayerType.AUDIO, PlayerHolder.getInstance().getType());
        assertEquals("Building a tiny wooden bird feeder", PlayerHolder.getInstance().getPlayer()
                .getPlayQueue().getItem().getTitle());
        assertEquals(0, ((android.view.ViewGroup) sheet.findViewById(R.id.frame_video_player))
                .getChildCount());

        // With the permission, Popup takes over from the background player.
        ShadowSettings.setCanDrawOverlays(true);
        sheet.findViewById(R.id.detail_controls_popup).performClick();
        // getNextStartedService removes what it returns, so this is the popup intent, not the
        // background one already taken.
        final Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Uses startId 2 because this is the service's second start in this test.
        Robolectric.buildService(PlayerService.class, popup).create().startCommand(0, 2);
        // Waits for the POPUP type and for playback together, since the type can switch before
        // playing resumes.
        StandIn.idleUntil(() -> PlayerHolder.getInstance().getType() == PlayerType.POPUP
                && PlayerHolder.getInstance().isPlaying());
    }

    @Test
    public void commentsShowAndLoadTheirContinuation() throws Exception {
        // Uses open without waiting for playback, because the comment section loads on its own.
        final View sheet = open(0);
        final View section = sheet.findViewById(R.id.comment_section);
        // The section only becomes visible once comments have arrived, and it then shows the first
        // comment's text.
        StandIn.idleUntil(() -> section.getVisibility() == View.VISIBLE);
        assertEquals("Made one this weekend, the tits love it.", text(sheet, R.id.user_comment));

        // Tapping the section opens the comments pager; the wait holds until its list has bound
        // the first page's two rows.
        section.performClick();
        final android.view.ViewGroup pager = sheet.findViewById(R.id.comments_view_pager);
        StandIn.idleUntil(() -> pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0)).getChildCount() == 2);
        final RecyclerView comments = (RecyclerView) pager.getChildAt(0);
        // Scrolling to the end of the first page loads the next one.
        comments.scrollBy(0, 10_000);
        // Three items means a second page of one comment was appended after the first two.
        StandIn.idleUntil(() -> comments.getAdapter().getItemCount() == 3);
        // A second scroll brings the appended row into view so that position 2 gets a view holder.
        comments.scrollBy(0, 10_000);
        StandIn.idleUntil(() -> comments.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Great tip about the drainage holes.", text(comments
                .findViewHolderForAdapterPosition(2).itemView, R.id.itemCommentContentView));

        // Back closes the open comments first, with no wait, and the sheet stays expanded instead
        // of collapsing.
        activity.onBackPressed();
        assertEquals(View.GONE, sheet.findViewById(R.id.comments_container).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
    }

    @Test
    public void unplayableVideoShowsTheErrorPanelWithRetry() throws Exception {
        // Row 1's video fails to load, so the error panel shows the generic message and no player
        // is ever opened.
        final View sheet = open(1);
        final View errorPanel = sheet.findViewById(R.id.error_panel);
        StandIn.idleUntil(() -> errorPanel.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.something_went_wrong),
                text(errorPanel, R.id.error_message_view));
        assertFalse(PlayerHolder.getInstance().isPlayerOpen());
        // Retry hides the panel at once; the repeated load fails again, so the panel comes back.
        errorPanel.findViewById(R.id.error_button_retry).performClick();
        assertEquals(View.GONE, errorPanel.getVisibility());
        StandIn.idleUntil(() -> errorPanel.getVisibility() == View.VISIBLE);
    }
}
