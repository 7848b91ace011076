/*
 * Shows a Material alert dialog with a title, a message and two labelled buttons, each with its
 * own click listener.
 */
package free.tube.premium.videoder.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Two-button alert dialog.
     */
    public static void show(final Context context, final String title, final String message,
                            final String positive, final DialogInterface.OnClickListener onPositive,
                            final String negative, final DialogInterface.OnClickListener onNegative) {
        // The dialog is shown at once and not returned, so callers cannot dismiss it or change it
        // later.
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .show();
    }
}
