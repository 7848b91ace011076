package free.tube.premium.videoder.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the app's own SharedPreferences file, which keeps the login cookies, the
 * cached profile and a few flags. Keys are Key.X.name().
 */
public final class SharedPrefsHelper {

    /**
     * A separate file from the default preferences, so PreferenceHelper.removePreferences never
     * touches these keys.
     */
    private static final String PREFS_NAME = "shared_prefs";

    public enum Key {
        COOKIE,
        COOKIE_COPY,
        USER_NAME,
        USER_EMAIL,
        USER_AVATAR,
        SUBSCRIBE_DIALOG_ASKED,
        WATCH_HISTORY_FEEDBACK_TOKEN
    }

    private SharedPrefsHelper() {
    }

    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never set.
     */
    public static String getStringPrefs(final Context context, final String key) {
        return prefs(context).getString(key, null);
    }

    public static void setStringPrefs(final Context context, final String key, final String value) {
        // apply changes the in-memory value at once; the disk write follows in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPrefs(final Context context, final String key) {
        // False when the key was never set.
        return prefs(context).getBoolean(key, false);
    }

    public static void setBooleanPrefs(final Context context, final String key, final boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void removePrefs(final Context context, final String key) {
        // Removing a key that is not there does nothing.
        prefs(context).edit().remove(key).apply();
    }
}
