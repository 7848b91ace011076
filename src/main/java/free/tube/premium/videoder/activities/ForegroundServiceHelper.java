/*
 * Forwards a start-foreground request to the given PlayerService, passing the notification id,
 * notification and foreground service type straight through unchanged.
 */
package free.tube.premium.videoder.activities;

import android.app.Notification;

import free.tube.premium.videoder.player.PlayerService;

public final class ForegroundServiceHelper {
    public static void startForeground(
            final PlayerService service,
            final int notificationId,
            final Notification notification,
            final int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
