/*
 * Launches MainActivity under Robolectric with native graphics and waits until the feed list has
 * items or the error panel is visible. It then renders the decor view twice into a 1080x1920
 * bitmap. Next it prints each non-empty text of the visible view tree. Last, it writes the second
 * frame to target/start.png.
 */
package free.tube.premium.videoder;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import free.tube.premium.videoder.activities.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's launcher (scripts/start.sh runs it with youtube.url set; its name keeps it
 * out of the test run): opens MainActivity, waits for the home feed, prints the texts on screen and
 * saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        final MainActivity activity = StandIn.launch();
        final View root = activity.getWindow().getDecorView();
        final View list = root.findViewById(R.id.items_list);
        final View error = root.findViewById(R.id.error_panel);
        // The cast assumes items_list is a RecyclerView with an adapter already set; the
        // error-panel check lets a failed load also end the wait.
        StandIn.idleUntil(() -> ((androidx.recyclerview.widget.RecyclerView) list)
                .getAdapter().getItemCount() > 0 || error.getVisibility() == View.VISIBLE);
        // The one-second pause lets work on other threads post to the main looper; idle() then
        // runs whatever they queued.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // The first drawing starts the thumbnails' cross-fade; the second shows them faded in.
        Bitmap bitmap = null;
        // bitmap is replaced on each pass, so only the second frame is saved; idleFor moves the
        // looper's clock one second before each drawing.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Measure and layout are done by hand at exactly the bitmap's size, since nothing lays
            // the window out here.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
        }
        printTexts(root);
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    /**
     * Depth-first in child order: a view that is not VISIBLE is skipped with its whole subtree,
     * and a TextView with empty text prints nothing.
     */
    private static void printTexts(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("| " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
