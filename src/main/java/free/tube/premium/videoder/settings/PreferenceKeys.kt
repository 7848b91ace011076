/*
 * Holds the string keys used to store and look up the notification, image-cache and hidden
 * notification settings, so the settings screen and other code read and write the same entries.
 */
package free.tube.premium.videoder.settings

object PreferenceKeys {
    // Notification preference keys
    const val CHANNEL_SETTINGS: String = "channel_settings"
    const val NOTIFICATION_SCREEN: String = "notification_screen"
    /**
     * The constant's name differs from its key string. Values already saved stay under
     * "notification_toggle", so changing this string would stop them being found.
     */
    const val NOTIFICATION_ENABLED: String = "notification_toggle"
    const val CHECKING_FREQUENCY: String = "checking_frequency"
    const val REQUIRED_NETWORK: String = "required_network"
    const val NOTIFICATION_TIME_ENABLED: String = "notification_time"
    const val NOTIFICATION_START_TIME: String = "notification_start_time"
    const val NOTIFICATION_END_TIME: String = "notification_end_time"

    const val MAX_IMAGE_CACHE: String = "image_cache_size"

    // Hidden notification settings
    const val IGNORED_NOTIFICATION_CHANNELS: String = "ignored_notification_channels"
    const val LAST_STREAM_VIDEO_ID: String = "last_stream_video_id"
    const val SHOW_STREAM_THUMBNAILS: String = "show_stream_thumbnails"
    const val SHORTS_NOTIFICATIONS: String = "shorts_notifications"
}
