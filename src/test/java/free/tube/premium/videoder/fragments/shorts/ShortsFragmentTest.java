/*
 * Opens the Shorts screen from the home button and checks which address its WebView is told to
 * load. It runs once with a reel answer and once when the request fails or the answer lacks a
 * video id, and also checks that back returns home. openShorts waits for the ShortsFragment and
 * then for the WebView shadow to record a loaded URL.
 */
package free.tube.premium.videoder.fragments.shorts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.home.HomepageFragment;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.YoutubeStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShortsFragmentTest {

    private static Fragment shown(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Opens Shorts from the home screen's button and waits until its WebView is given a URL. */
    private static String openShorts(final MainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.action_shorts).performClick();
        StandIn.idleUntil(() -> shown(activity) instanceof ShortsFragment);
        final WebView webView = shown(activity).getView().findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of loading
        // anything, so the wait ends once the fragment has chosen its address.
        StandIn.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void shortsLoadsTheStandInsReelAndBackLeaves() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();

        assertEquals("https://www.youtube.com/shorts/PW_chisel04", openShorts(activity));

        // Back leaves Shorts and brings the home screen back.
        activity.onBackPressed();
        StandIn.idleUntil(() -> shown(activity) instanceof HomepageFragment);
        assertTrue(shown(activity) instanceof HomepageFragment);
    }

    @Test
    public void failedRequestOrAnswerWithoutIdLoadsTheShortsPage() throws Exception {
        // With the requests failing, the WebView gets the bare shorts address.
        StandIn.useStopped();
        assertEquals("https://www.youtube.com/shorts/", openShorts(StandIn.launch()));

        final Path data = Files.createTempDirectory("standin");
        Files.createDirectories(data.resolve("reel"));
        // The reel answer here is an empty JSON object, so it has no id and the same bare address
        // is expected.
        Files.write(data.resolve("reel/reel_item_watch.json"), "{}".getBytes());
        final HttpServer server = YoutubeStandIn.start(0, data);
        System.setProperty("youtube.url", YoutubeStandIn.baseUrl(server));
        try {
            assertEquals("https://www.youtube.com/shorts/", openShorts(StandIn.launch()));
        } finally {
            // Stopped in finally so the server is shut down even if the assertion fails.
            server.stop(0);
        }
    }
}
