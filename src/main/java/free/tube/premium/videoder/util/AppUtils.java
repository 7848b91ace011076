/*
 * Static helpers shared across the app: network and locale checks, a sign-in state kept as a
 * stored cookie string, a request authorization value derived from that cookie, link parsing for
 * video and channel ids, and small UI and Context utilities. Cookie and user fields go through
 * SharedPrefsHelper against the application context. As a result, getCookies, isLoggedIn,
 * getAuthorization and signOut all act on the same stored values. Country and language codes are
 * written by setCountryAndLanguageCode and read back later by their getters, each falling back to
 * the default Locale.
 */
package free.tube.premium.videoder.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.annimon.stream.Optional;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.settings.PreferenceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class AppUtils {

    /**
     * Returns false when the connectivity service or the active network info is absent, because
     * each missing step empties the Optional before orElse.
     */
    public static boolean isOnline(Context context) {
        return Optional.ofNullable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .map(ConnectivityManager::getActiveNetworkInfo)
                .map(NetworkInfo::isConnected)
                .orElse(false);
    }

    /**
     * Prefers the mobile network's country, upper-cased. An empty or missing value falls back to
     * the default Locale's country, which can itself be empty.
     */
    public static String getDeviceCountryIso(Context context) {
        String countryCode = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            countryCode = telephonyManager.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode;
    }

    /**
     * The cast truncates toward zero: 10dp at density 1.5 gives 15, while 3dp at density 1.5 gives
     * 4.5, cut to 4.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Stores the codes that getCountryCode and getLanguageCode read back. apply writes to disk
     * asynchronously, but later reads in this process already see the new values.
     */
    public static void setCountryAndLanguageCode(Context context) {
        String countryCode = getDeviceCountryIso(context);
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(context).edit();
        pref.putString(Constants.COUNTRY_CODE, TextUtils.isEmpty(countryCode) ? Locale.getDefault().getCountry() : countryCode);
        pref.putString(Constants.LANGUAGE_CODE, Locale.getDefault().getLanguage());
        pref.apply();
    }

    public static String getCountryCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.COUNTRY_CODE, Locale.getDefault().getCountry());
    }

    public static String getLanguageCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.LANGUAGE_CODE, Locale.getDefault().getLanguage());
    }

    /**
     * Counts as signed in only when the stored cookie string holds a LOGIN_INFO entry.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getCookies()) && getCookies().contains("LOGIN_INFO");
    }

    /**
     * COOKIE_COPY is read only when COOKIE is empty. saveCookies writes only COOKIE.
     */
    public static String getCookies() {
        String cookies = SharedPrefsHelper.getStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.COOKIE.name());
        if (TextUtils.isEmpty(cookies)) {
            cookies = SharedPrefsHelper.getStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.COOKIE_COPY.name());
        }
        return cookies;
    }

    public static void saveCookies(String cookies) {
        SharedPrefsHelper.setStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.COOKIE.name(), cookies);
    }

    public static String getAuthorization(String cookies) {
        long timestamp = new Date().getTime() / 1000;
        final String SAPISID = getSAPISID(cookies);

        final String SAPISIDHASH = hashString(timestamp + " " + SAPISID + " " + Constants.BASE_URL.substring(0, Constants.BASE_URL.length() - 1));

        return "SAPISIDHASH " + timestamp + "_" + SAPISIDHASH;
    }

    /**
     * Takes the first ";"-separated entry that contains SAPISID and returns its second
     * "="-separated piece, so "a=1; SAPISID=xyz" gives "xyz". Returns "" when no entry matches.
     */
    public static String getSAPISID(String cookies) {
        for (String cookie : cookies.split(";")) {
            if (cookie.contains("SAPISID")) {
                return cookie.split("=")[1];
            }
        }
        return "";
    }

    /**
     * Returns the 40 lowercase hex characters of the 20-byte SHA-1 digest of the UTF-8 text, or ""
     * if SHA-1 is unavailable.
     */
    private static String hashString(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.reset();

            digest.update(text.getBytes(StandardCharsets.UTF_8));
            return byteToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String byteToHex(final byte[] hash) {
        Formatter formatter = new Formatter();
        // %02x prints each byte as two lowercase hex digits, treating a negative byte as unsigned:
        // -1 becomes "ff" and 10 becomes "0a".
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    public static void saveUserName(String userName) {
        SharedPrefsHelper.setStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_NAME.name(), userName);
    }

    public static void saveUserEmail(String email) {
        SharedPrefsHelper.setStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_EMAIL.name(), email);
    }

    public static void saveUserAvatar(String userAvatar) {
        SharedPrefsHelper.setStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_AVATAR.name(), userAvatar);
    }

    public static String getUserName() {
        return SharedPrefsHelper.getStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_NAME.name());
    }

    public static String getUserEmail() {
        return SharedPrefsHelper.getStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_EMAIL.name());
    }

    public static String getUserAvatar() {
        return SharedPrefsHelper.getStringPrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_AVATAR.name());
    }

    /**
     * Clears both cookie keys so getCookies cannot fall back to the copy, then removes the user
     * fields and PreferenceHelper's preferences.
     */
    public static void signOut() {
        SharedPrefsHelper.removePrefs(App.getAppContext(), SharedPrefsHelper.Key.COOKIE_COPY.name());
        SharedPrefsHelper.removePrefs(App.getAppContext(), SharedPrefsHelper.Key.COOKIE.name());
        SharedPrefsHelper.removePrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_NAME.name());
        SharedPrefsHelper.removePrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_EMAIL.name());
        SharedPrefsHelper.removePrefs(App.getAppContext(), SharedPrefsHelper.Key.USER_AVATAR.name());
        PreferenceHelper.INSTANCE.removePreferences();
        HistoryRecordManager historyRecordManager = new HistoryRecordManager(App.getAppContext());
        // History deletion runs asynchronously and is not awaited. Both callbacks are empty, so a
        // failure is ignored, and signOut may return before the history is gone.
        historyRecordManager.deleteWholeStreamHistory().observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
        }, throwable -> {
        });
    }

    public static boolean isYouTubeVideo(String link) {
        String pattern = "//(?:[0-9A-Z-]+\\.)?(?:youtu\\.be/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|</a>))[?=&+%\\w]*";

        Pattern compiledPattern = Pattern.compile("https?:" + pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(link);

        return matcher.matches() && !isYouTubeChannel(link);
    }

    public static String getVideoId(String link) {
        String pattern = "//(?:[0-9A-Z-]+\\.)?(?:youtu\\.be/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|</a>))[?=&+%\\w]*";

        Pattern compiledPattern = Pattern.compile("https?:" + pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(link);

        return matcher.matches() ? matcher.group(1) : "";
    }

    /**
     * Uses find, so the channel path may appear anywhere in the link. The unescaped "." before com
     * matches any character.
     */
    public static boolean isYouTubeChannel(String link) {
        String pattern = "youtube.com\\/channel\\/([^#\\&\\?]*).*";
        Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        return compiledPattern.matcher(link).find();
    }

    public static String getChannelId(String link) {
        String pattern = "youtube.com\\/channel\\/([^#\\&\\?]*).*";
        Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(link);

        return matcher.find() ? matcher.group(1) : "";
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            View currentFocusedView = activity.getCurrentFocus();
            // A new detached View stands in when nothing has focus, so getWindowToken has an
            // object to be called on.
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the content provider's display name, or else the last path segment. The text from
     * the last dot onward is removed only when the first dot is not the first character:
     * "clip.v2.mp4" gives "clip.v2", while ".nomedia" stays as is. Any exception, such as one from
     * a null scheme or path, is printed, and the name found so far, possibly null, is returned.
     */
    public static String getFileName(Context context, Uri uri) {
        String fileName = null;
        try {
            if (uri.getScheme().equals("content")) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (index > -1) fileName = cursor.getString(index);
                    }
                }
            }
            if (fileName == null) {
                fileName = uri.getPath();
                int cut = fileName.lastIndexOf('/');
                if (cut != -1) {
                    fileName = fileName.substring(cut + 1);
                }
            }
            if (fileName.indexOf(".") > 0) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Returns null for an Activity that is not a FragmentActivity. A Context with no Activity
     * behind it makes getActivity throw instead.
     */
    public static FragmentManager getFragmentManager(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity. A
     * null context throws NullPointerException, and reaching a context that is not a wrapper
     * throws IllegalArgumentException.
     */
    public static Activity getActivity(Context context) {
        if (context == null) throw new NullPointerException("Context must not be null");

        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }

        throw new IllegalArgumentException("The Context is not an Activity context!");
    }
}
