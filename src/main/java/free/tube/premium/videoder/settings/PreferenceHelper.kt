package free.tube.premium.videoder.settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import free.tube.premium.videoder.App

/**
 * Notification preferences kept in the default SharedPreferences: the channels whose new videos
 * are not notified, and the last video seen in the subscription feed.
 */
object PreferenceHelper {

    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.getAppContext())

    /**
     * Empty when the key was never set or was removed, so the membership test and the + and -
     * below need no null check.
     */
    private val ignoredChannels: Set<String>
        get() = preferences.getStringSet(PreferenceKeys.IGNORED_NOTIFICATION_CHANNELS, null).orEmpty()

    /**
     * Called on sign-out.
     */
    fun removePreferences() {
        // One edit removes both keys, so sign-out never leaves one of them behind.
        preferences.edit()
            .remove(PreferenceKeys.IGNORED_NOTIFICATION_CHANNELS)
            .remove(PreferenceKeys.LAST_STREAM_VIDEO_ID)
            .apply()
    }

    fun isChannelNotificationIgnorable(channelId: String): Boolean = channelId in ignoredChannels

    /**
     * Adding an id already in the set writes the same set again. Removing an absent id changes
     * nothing.
     */
    fun addIgnoreNotificationChannel(channelId: String) = setIgnoredChannels(ignoredChannels + channelId)

    fun removeIgnoreNotificationChannel(channelId: String) = setIgnoredChannels(ignoredChannels - channelId)

    fun getLastSeenVideoId(): String? = preferences.getString(PreferenceKeys.LAST_STREAM_VIDEO_ID, null)

    fun setLastSeenVideoId(videoId: String) {
        // apply updates the in-memory value at once, so the next getLastSeenVideoId sees it. The
        // disk write follows in the background.
        preferences.edit().putString(PreferenceKeys.LAST_STREAM_VIDEO_ID, videoId).apply()
    }

    // A new set each time: the set getStringSet returns must not be changed.
    private fun setIgnoredChannels(channels: Set<String>) {
        preferences.edit().putStringSet(PreferenceKeys.IGNORED_NOTIFICATION_CHANNELS, channels).apply()
    }
}
