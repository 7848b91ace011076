package free.tube.premium.videoder.settings.notifications

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import free.tube.premium.videoder.local.history.HistoryRecordManager
import free.tube.premium.videoder.settings.PreferenceHelper
import free.tube.premium.videoder.util.AppUtils
import free.tube.premium.videoder.util.Constants
import free.tube.premium.videoder.util.ExtractorHelper

/**
 * The periodic check for new videos enqueued by NotificationHelper. It loads the subscription
 * feed, keeps the videos above the last seen one from channels not in the not-notified set, stores
 * them in the local history (the notifications screen), posts a notification for each and moves
 * the last seen id to the newest video.
 */
class NotificationWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {
    override fun doWork(): Result {
        // Any load error fails only this run. The periodic work still runs at the next interval.
        val feed = try {
            ExtractorHelper.getFeedsInfo(
                Constants.YOUTUBE_SERVICE_ID, "https://www.youtube.com/feed/subscriptions/"
            ).blockingGet().relatedItems
        } catch (e: Exception) {
            return Result.failure()
        }
        // An empty feed leaves the last seen id as it is.
        if (feed.isEmpty()) return Result.success()

        val lastSeen = PreferenceHelper.getLastSeenVideoId()
        // The feed is newest first, so everything before the last seen video is new. If that video
        // is absent (first run, or it left the feed), every item counts as new.
        val newStreams = feed.takeWhile { AppUtils.getVideoId(it.url) != lastSeen }
            .filterNot {
                // Ignored channels get no notification, but the last seen id still moves past
                // their videos.
                PreferenceHelper.isChannelNotificationIgnorable(AppUtils.getChannelId(it.uploaderUrl.orEmpty()))
            }
        val recordManager = HistoryRecordManager(applicationContext)
        // Oldest first, so the newest video is stored last and listed first.
        for (item in newStreams.asReversed()) {
            // A null id skips only the history entry; the notification is still posted.
            recordManager.getStreamId(item).blockingGet()?.let {
                recordManager.viewedStreamHistory(it, 0L).blockingAwait()
            }
            NotificationHelper.showNotification(applicationContext, item)
        }
        if (newStreams.isNotEmpty()) NotificationHelper.showSummary(applicationContext)
        // Moves to the newest feed item even when nothing was posted.
        PreferenceHelper.setLastSeenVideoId(AppUtils.getVideoId(feed[0].url))
        return Result.success()
    }
}
