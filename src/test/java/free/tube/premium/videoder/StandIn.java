package free.tube.premium.videoder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import free.tube.premium.videoder.activities.MainActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.YoutubeStandIn;

/**
 * Test helper: runs the YouTube stand-in (stubs/server) on a free port, points youtube.url at it,
 * and starts MainActivity as the launcher does.
 */
public final class StandIn {
    private static HttpServer server;

    private StandIn() {
    }

    /** Starts the stand-in once per test JVM and points the app at it. */
    public static synchronized void use() throws IOException {
        if (server == null) {
            server = YoutubeStandIn.start(0, Paths.get("stubs/server/data"));
        }
        System.setProperty("youtube.url", YoutubeStandIn.baseUrl(server));
    }

    /** Points the app at a port where nothing listens. */
    public static void useStopped() throws IOException {
        final HttpServer stopped = YoutubeStandIn.start(0, Paths.get("stubs/server/data"));
        System.setProperty("youtube.url", YoutubeStandIn.baseUrl(stopped));
        stopped.stop(0);
    }

    public static MainActivity launch() {
        // ButterKnife's click debounce is a static flag that a task on the main looper turns back
        // on; a test that ends right after a click drops that task, and every later click is lost.
        try {
            final Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(final BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
