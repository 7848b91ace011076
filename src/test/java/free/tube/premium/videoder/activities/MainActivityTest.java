/*
 * Checks two parts of MainActivity's chrome. First, opening the drawer fills the header with the
 * signed-out state: the sign-in label and icon, and the avatar hidden. Second, the share menu item
 * starts a chooser around an ACTION_SEND that carries the app's name and store link.
 */
package free.tube.premium.videoder.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuButtonOpensTheDrawerWithTheSignedOutHeader() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();
        final TextView username = activity.findViewById(R.id.username);
        // Blanking the name means any text seen later was written after the drawer opened, not
        // left over from startup.
        username.setText("");

        activity.findViewById(R.id.nav_drawer_menu).performClick();
        final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // One small bitmap is reused as the drawing target on every poll; its content is never
        // checked.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // The drawer slides while it is drawn; nothing draws on its own here.
        StandIn.idleUntil(() -> {
            activity.getWindow().getDecorView().draw(canvas);
            // Both must hold: the header has been filled and the drawer has finished opening.
            return username.getText().length() > 0 && drawer.isDrawerOpen(GravityCompat.START);
        });

        assertEquals(activity.getString(R.string.sign_in), username.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_icon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.user_avatar).getVisibility());
    }

    @Test
    public void shareSendsTheAppsStoreLink() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();

        activity.findViewById(R.id.menu_share).performClick();
        // Lets ButterKnife's click debouncer enable clicks again for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is a chooser; the ACTION_SEND intent is inside its EXTRA_INTENT.
        final Intent send = shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Videoder\nhttps://play.google.com/store/apps/details?id=com.tube.playtube",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
