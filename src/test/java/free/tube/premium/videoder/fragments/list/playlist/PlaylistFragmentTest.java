/*
 * Starts MainActivity from the intent NavigationHelper builds for a playlist link and checks the
 * playlist screen it opens: the header texts, the items from both pages, and the intents fired by
 * the play-all and share buttons. The list is read from its InfoListAdapter. Started intents are
 * picked up from the Robolectric shadow of the activity in the order they were started.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.util.NavigationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.StreamingService.LinkType;

@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {

    /**
     * The playlist link the activity is opened with; the share text must end with it.
     */
    private static final String URL = "https://www.youtube.com/playlist?list=PLstandinPebbleBasics";

    private static List<String> titles(final RecyclerView list) {
        final List<String> titles = new ArrayList<>();
        for (final InfoItem item : ((InfoListAdapter) list.getAdapter()).getItemsList()) {
            titles.add(item.getName());
        }
        return titles;
    }

    @Test
    public void linkShowsHeaderAndAllPagesAndPlayAllAndShareStartTheirIntents() throws Exception {
        StandIn.use();
        // setup drives the activity through create, start and resume with the link intent, as
        // opening the link from outside would.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                NavigationHelper.getIntentByLink(RuntimeEnvironment.getApplication(), URL))
                .setup().get();
        // Lets posted fragment transactions run, so fragment_holder holds the playlist screen.
        shadowOf(Looper.getMainLooper()).idle();
        final View root = activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder).getView();
        final RecyclerView list = root.findViewById(R.id.items_list);

        // The first page of two is shorter than the screen, so its end is reached at once.
        StandIn.idleUntil(() -> titles(list).size() == 3
                && list.findViewHolderForAdapterPosition(0) != null);

        assertEquals(Arrays.asList("Building a tiny wooden bird feeder",
                "Sharpening chisels the easy way", "A shelf from one plank"), titles(list));
        assertEquals("Pebble Workshop basics",
                ((TextView) root.findViewById(R.id.playlistTitle)).getText().toString());
        assertEquals("Pebble Workshop • 3 videos",
                ((TextView) root.findViewById(R.id.uploaderName)).getText().toString());

        root.findViewById(R.id.actionPlayPlaylist).performClick();
        // Play all starts the player at the first item, passing a stream link type and that
        // video's url.
        final Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkType.STREAM, play.getSerializableExtra("key_link_type"));
        assertEquals("https://www.youtube.com/watch?v=PW_feeder01", play.getStringExtra("key_url"));

        root.findViewById(R.id.actionSharePlaylist).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the share intent, with the
        // title, a newline and the link as its text.
        final Intent share = shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Pebble Workshop basics\n" + URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
