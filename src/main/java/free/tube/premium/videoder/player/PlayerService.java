package free.tube.premium.videoder.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Playback service started with the player intents of NavigationHelper. No player runs yet, so
 * each start stops the service again.
 */
public final class PlayerService extends Service {

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
