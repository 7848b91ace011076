/*
 * Checks runtime permissions; when one is missing it asks for it and returns false at once, and
 * the user's answer arrives later in the activity's permission-result callback with the given
 * request code. Storage checks choose which permissions to ask for by Android version. The overlay
 * check shows a dialog that leads to the system settings page.
 */
package free.tube.premium.videoder.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.util.dialog.DialogUtils;

public class PermissionHelper {
    /**
     * Distinct request codes let onRequestPermissionsResult tell which request an answer belongs
     * to.
     */
    public static final int DOWNLOAD_DIALOG_REQUEST_CODE = 9001;
    public static final int DOWNLOADS_REQUEST_CODE = 9002;
    public static final int POST_NOTIFICATIONS_REQUEST_CODE = 9003;
    /**
     * Returns false and shows a dialog when this app may not draw over other apps; the settings
     * button opens the overlay permission page for this package. The grant is not awaited, so the
     * caller gets false even if the user then allows it.
     */
    public static boolean checkCanDrawOverlays(Context context) {
        if (!Settings.canDrawOverlays(context)) {
            DialogUtils.show(context,
                    context.getString(R.string.popup_permission_title),
                    context.getString(R.string.popup_permission_message),
                    context.getString(R.string.popup_permission_open_settings),
                    (dialog, which) -> {
                        final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK is required because context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    },
                    context.getString(R.string.cancel),
                    (dialog, which) -> dialog.cancel());
            return false;
        } else {
            return true;
        }
    }

    public static boolean isPopupEnabled(Context context) {
        return checkCanDrawOverlays(context);
    }

    public static boolean checkStoragePermissions(Activity activity, int request) {
        // Up to API 28 (P) the write permission is checked; from API 29 on, only read access is
        // checked.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return checkWriteStoragePermissions(activity, request);
        }
        else{
            return checkReadStoragePermissions(activity, request);
        }
    }

    public static boolean checkReadStoragePermissions(Activity activity, int request) {
        // From API 33 (TIRAMISU) both media permissions must be granted. If either is missing,
        // both are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[] {
                        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                }, request);
                return false;
            }
        }
        else if(ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    request);
            return false;
        }
        return true;
    }

    public static boolean checkWriteStoragePermissions(Activity activity, int request) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    request);
            return false;
        }
        return true;
    }

    /**
     * Does nothing below API 33, where notifications need no runtime permission. It returns
     * nothing, so the outcome is seen only in the result callback.
     */
    public static void checkPostNotificationsPermission(Activity activity, int request) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if(ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(
                        activity,
                        new String[] {Manifest.permission.POST_NOTIFICATIONS},
                        request
                );
            }
        }
    }
}
