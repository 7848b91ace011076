/*
 * Checks that NavigationHelper.getIntentByLink turns playlist, channel and short video links into
 * intents that make a fresh MainActivity show the matching fragment. It also checks that a
 * non-YouTube host and an unrouted YouTube page throw ExtractionException. opened() builds one
 * activity per link from the intent and reads the fragment in the given container.
 */
package free.tube.premium.videoder.activities;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.fragments.channel.ChannelPagerFragment;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.list.playlist.PlaylistFragment;
import free.tube.premium.videoder.util.NavigationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {

    /** Starts MainActivity with the intent that getIntentByLink makes for the URL. */
    private static Fragment opened(final String url, final int holder) throws Exception {
        // Idling after setup lets fragment transactions posted during creation commit before the
        // lookup.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                NavigationHelper.getIntentByLink(RuntimeEnvironment.getApplication(), url))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // holder picks the container: playlists and channels go in fragment_holder, video details
        // in fragment_player_holder.
        return activity.getSupportFragmentManager().findFragmentById(holder);
    }

    @Test
    public void eachKindOfLinkOpensItsScreenAndAnUnknownOneThrows() throws Exception {
        StandIn.use();
        assertTrue(opened("https://www.youtube.com/playlist?list=PLstandinPebbleBasics",
                R.id.fragment_holder) instanceof PlaylistFragment);
        assertTrue(opened("https://www.youtube.com/channel/UCstandinPebbleWorkshop1",
                R.id.fragment_holder) instanceof ChannelPagerFragment);
        // The youtu.be short form also resolves to a video detail.
        assertTrue(opened("https://youtu.be/PW_feeder01", R.id.fragment_player_holder)
                instanceof VideoDetailFragment);

        final Context context = RuntimeEnvironment.getApplication();
        // Both calls throw while the intent is being built, so no activity is created for them.
        assertThrows(ExtractionException.class, () -> NavigationHelper.getIntentByLink(context,
                "https://example.com/watch?v=PW_feeder01"));
        assertThrows(ExtractionException.class, () -> NavigationHelper.getIntentByLink(context,
                "https://www.youtube.com/feed/trending"));
    }
}
