package free.tube.premium.videoder.settings.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import free.tube.premium.videoder.R
import free.tube.premium.videoder.activities.MainActivity
import free.tube.premium.videoder.settings.PreferenceKeys
import free.tube.premium.videoder.util.NavigationHelper

import org.schabi.newpipe.extractor.stream.StreamInfoItem

import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic check for new videos from the notification preferences.
 */
object NotificationHelper {
    /**
     * One unique work name. Each enqueueWork keeps or replaces the earlier request as the policy
     * says, so two checks never run side by side.
     */
    private const val WORK_NAME = "notification_worker"
    private const val CHANNEL_ID = "new_streams"
    private const val GROUP = "new_streams"
    /**
     * The summary's notification id and request code. Each video uses its url's hashCode for both.
     */
    private const val SUMMARY_ID = 0

    /**
     * Enqueues the check under one unique name, or cancels it when notifications are off.
     * checking_frequency is read as minutes (WorkManager runs at most every 15), required_network as
     * a NetworkType name (CONNECTED when unset or unknown).
     */
    fun enqueueWork(context: Context, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val workManager = WorkManager.getInstance(context)
        // Defaults to true: notifications are on until the switch is turned off.
        if (!prefs.getBoolean(PreferenceKeys.NOTIFICATION_ENABLED, true)) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }

        // An unset or non-numeric value gives 60. For example, "30" gives 30 minutes and "abc"
        // gives 60. WorkManager raises anything under 15 to 15.
        val minutes = prefs.getString(PreferenceKeys.CHECKING_FREQUENCY, null)?.toLongOrNull() ?: 60L
        // Compares the stored string with enum names such as "UNMETERED". No match, or no value,
        // gives CONNECTED.
        val networkType = NetworkType.values().firstOrNull {
            it.name == prefs.getString(PreferenceKeys.REQUIRED_NETWORK, null)
        } ?: NetworkType.CONNECTED

        val request = PeriodicWorkRequest.Builder(
            NotificationWorker::class.java, minutes, TimeUnit.MINUTES
        )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
            .build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, existingPeriodicWorkPolicy, request)
    }

    /**
     * Posts one new video; a tap opens it in MainActivity, which records the view.
     */
    fun showNotification(context: Context, item: StreamInfoItem) {
        // A request code per url keeps each video's PendingIntent apart. FLAG_IMMUTABLE keeps the
        // intent from being changed by whoever fires it.
        val intent = PendingIntent.getActivity(
            context, item.url.hashCode(), NavigationHelper.getStreamIntent(context, item),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Posting the same url again replaces its earlier notification instead of adding one.
        notify(context, item.url.hashCode(), builder(context, intent)
            .setContentTitle(item.uploaderName)
            .setContentText(item.name))
    }

    /**
     * Posts the group summary; a tap opens the notifications screen.
     */
    fun showSummary(context: Context) {
        val screen = Intent(context, MainActivity::class.java)
            .putExtra(PreferenceKeys.NOTIFICATION_SCREEN, true)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val intent = PendingIntent.getActivity(
            context, SUMMARY_ID, screen,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Shares GROUP with the video notifications, so the system bundles them under this
        // summary.
        notify(context, SUMMARY_ID, builder(context, intent)
            .setContentTitle(context.getString(R.string.notifications))
            .setGroupSummary(true))
    }

    /**
     * Auto-cancel removes a notification once it is tapped.
     */
    private fun builder(context: Context, intent: PendingIntent) =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setGroup(GROUP)

    // The channel is created before each post; creating an existing one changes nothing.
    private fun notify(context: Context, id: Int, builder: NotificationCompat.Builder) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notifications))
                .build()
        )
        manager.notify(id, builder.build())
    }
}
