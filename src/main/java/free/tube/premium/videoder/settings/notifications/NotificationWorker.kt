package free.tube.premium.videoder.settings.notifications

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The periodic check for new videos enqueued by NotificationHelper. It checks nothing yet.
 */
class NotificationWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {
    override fun doWork(): Result = Result.success()
}
