package free.tube.premium.videoder.util;

import android.content.Context;
import android.content.Intent;

import free.tube.premium.videoder.R;

/**
 * Share-sheet helpers.
 */
public final class SharedUtils {

    private SharedUtils() {
    }

    /**
     * Shares the app's store link: the listing that About's update and rate entries open.
     */
    public static void shareUrl(final Context context) {
        // The app name on the first line, the store link on the second.
        shareUrl(context, context.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=com.tube.playtube");
    }

    public static void shareUrl(final Context context, final String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
