package free.tube.premium.videoder.settings.notifications

import android.content.Context

import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import free.tube.premium.videoder.settings.PreferenceKeys

import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic check for new videos from the notification preferences.
 */
object NotificationHelper {
    private const val WORK_NAME = "notification_worker"

    /**
     * Enqueues the check under one unique name, or cancels it when notifications are off.
     * checking_frequency is read as minutes (WorkManager runs at most every 15), required_network as
     * a NetworkType name (CONNECTED when unset or unknown).
     */
    fun enqueueWork(context: Context, existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val workManager = WorkManager.getInstance(context)
        if (!prefs.getBoolean(PreferenceKeys.NOTIFICATION_ENABLED, true)) {
            workManager.cancelUniqueWork(WORK_NAME)
            return
        }

        val minutes = prefs.getString(PreferenceKeys.CHECKING_FREQUENCY, null)?.toLongOrNull() ?: 60L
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
}
