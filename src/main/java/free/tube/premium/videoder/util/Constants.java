/*
 * Holds app-wide values: YouTube page URLs built from BASE_URL, string keys, and preference keys,
 * plus a lazily created singleton that owns one OkHttpClient. Callers get configured clients
 * through getInstance().getOkHttpBuilder(), which derives each builder from that single client.
 */
package free.tube.premium.videoder.util;

import okhttp3.OkHttpClient;

import org.schabi.newpipe.extractor.ServiceList;

public class Constants {

    /**
     * The trailing slash matters: derived URLs append directly to it, and
     * AppUtils.getAuthorization strips it to get the origin used in its hash.
     */
    public static final String BASE_URL = "https://www.youtube.com/";
    public static final String CHANNEL_BASE_URL = BASE_URL + "channel/";
    public static final String VIDEO_BASE_URL = BASE_URL + "watch?v=";
    public static final String KEY_STREAM_INFO = "key_stream_info";
    public static final String KEY_CONTENT_CHANGE = "key_content_change";
    public static final String KEY_THEME_CHANGE = "key_theme_change";
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_LINK_TYPE = "key_link_type";
    public static final String KEY_SERVICE_ID = "key_service_id";
    public static final String KEY_OPEN_SEARCH = "key_open_search";
    public static final String KEY_SEARCH_STRING = "key_search_string";
    public static final String YOUTUBE_HOME_URL = BASE_URL;
    public static final String YOUTUBE_NEWS_URL = "https://www.youtube.com/channel/UCYfdidRxbB8Qhf0Nx7ioOYw";
    public static final String YOUTUBE_SPORTS_URL = "https://www.youtube.com/channel/UCEgdi0XIXXZ-qJOFPf4JSKw";
    public static final String YOUTUBE_GAMING_URL = "https://www.youtube.com/channel/UCOpNcN46UbXVtpKMrmU4Abg";
    public static final String YOUTUBE_MUSIC_URL = "https://www.youtube.com/channel/UC-9-kyTW8ZkZNDHQJ6FgpwQ";
    /**
     * YOUTUBE_FEEDS_URL and YOUTUBE_SUBSCRIPTIONS_URL hold the same address.
     */
    public static final String YOUTUBE_FEEDS_URL = BASE_URL + "feed/subscriptions/";
    public static final String YOUTUBE_SUBSCRIPTIONS_URL = BASE_URL + "feed/subscriptions/";
    public static final String YOUTUBE_LIBRARY_URL = BASE_URL + "feed/library";
    public static final String YOUTUBE_HISTORY_URL = BASE_URL + "feed/history/";
    public static final String YOUTUBE_WATCH_LATER_URL = BASE_URL + "playlist?list=WL";
    public static final String YOUTUBE_PLAYLISTS_URL = BASE_URL + "feed/playlists";
    public static final String YOUTUBE_LOGIN_URL = "https://accounts.google.com/ServiceLogin?service=youtube&uilel=3&passive=true&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26app%3Ddesktop%26hl%3Den%26next%3Dhttps%253A%252F%252Fwww.youtube.com%252F&hl=en&ec=65620";
    public static final String YOUTUBE_SWITCH_ACCOUNT_URL = "https://accounts.google.com/AddSession?continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26app%3Ddesktop%26hl%3Den%26next%3D%252F&hl=en&passive=false&service=youtube&uilel=0";
    public static final String YOUTUBE_SHORTS = BASE_URL + "shorts/";
    /**
     * Taken from the extractor's service list when the class initializes, rather than fixed here.
     */
    public static final int YOUTUBE_SERVICE_ID = ServiceList.YouTube.getServiceId();
    public static final String THUMBNAIL_URL_DEFAULT = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/no_image.png?alt=media";
    public static final String FEEDBACK_EMAIL = "feedback@contact.example";

    // App Preferences
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_ID = "category_id";
    /**
     * These keys are written by AppUtils.setCountryAndLanguageCode and read by
     * AppUtils.getCountryCode and AppUtils.getLanguageCode.
     */
    public static final String COUNTRY_CODE = "country_code";
    public static final String LANGUAGE_CODE = "language_code";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Constants myself;
    private final OkHttpClient okHttpClient;

    /**
     * Synchronized so that concurrent first calls create only one instance, and therefore only one
     * OkHttpClient.
     */
    public static synchronized Constants getInstance() {
        if (myself == null) {
            myself = new Constants();
        }
        return myself;
    }

    private Constants() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Each call returns a fresh builder. Clients built from it share the base client's connection
     * pool and dispatcher, while changes made to one builder affect neither other builders nor the
     * base client.
     */
    public OkHttpClient.Builder getOkHttpBuilder() {
        return okHttpClient.newBuilder();
    }
}
