/*
 * Reads theme choices for activities: the stored theme preference mapped to a style, and attribute
 * lookups against a context's current theme.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;
import androidx.preference.PreferenceManager;

import free.tube.premium.videoder.R;

public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * The theme stored under R.string.theme_key: "dark_theme" gives DarkTheme, anything else
     * LightTheme.
     */
    @StyleRes
    public static int getSettingsThemeStyle(final Context context) {
        final String theme = PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getString(R.string.theme_key), context.getString(R.string.default_theme_value));
        return "dark_theme".equals(theme) ? R.style.DarkTheme : R.style.LightTheme;
    }

    /**
     * The resource id the context's theme gives the attribute, or 0.
     */
    public static int resolveResourceIdFromAttr(final Context context, @AttrRes final int attr) {
        final TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        // 0 is returned when the attribute is unset or not a resource reference.
        final int id = array.getResourceId(0, 0);
        // The TypedArray is recycled only after the id has been read, as obtainStyledAttributes
        // requires.
        array.recycle();
        return id;
    }
}
