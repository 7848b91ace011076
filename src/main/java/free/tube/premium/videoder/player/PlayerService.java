package free.tube.premium.videoder.player;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.activities.ForegroundServiceHelper;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.databinding.PlayerBinding;
import free.tube.premium.videoder.player.helper.PlayerHolder;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlayQueueItem;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SerializedCache;
import free.tube.premium.videoder.util.ThemeHelper;

/**
 * Playback service started with the player intents of NavigationHelper. It plays the queue in the
 * background (AUDIO) or in a popup window (POPUP) with its notification, or adds the queue to the
 * running player (enqueue, enqueue_next). It stops when its player is closed or replaced.
 */
public final class PlayerService extends Service {
    private static final String CHANNEL_ID = "player";
    private static final int NOTIFICATION_ID = 1;

    private Player player;
    private View popupView;
    private final PlayerHolder.Listener listener = this::onPlayerUpdate;

    @Override
    public void onCreate() {
        super.onCreate();
        PlayerHolder.getInstance().addListener(listener);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A service started for the foreground has to show its notification right away.
        showNotification();
        final String key = intent == null ? null : intent.getStringExtra("play_queue_key");
        final PlayQueue queue = key == null ? null
                : SerializedCache.getInstance().take(key, PlayQueue.class);
        final Player running = PlayerHolder.getInstance().getPlayer();
        if (queue != null && running != null && (intent.getBooleanExtra("enqueue", false)
                || intent.getBooleanExtra("enqueue_next", false))) {
            if (intent.getBooleanExtra("enqueue_next", false)) {
                running.getPlayQueue().insertNext(queue.getStreams());
            } else {
                running.getPlayQueue().append(queue.getStreams());
            }
        } else if (queue != null) {
            final PlayerType type = PlayerType.values()[intent.getIntExtra("player_type",
                    PlayerType.AUDIO.valueForIntent())];
            player = null;
            removePopup();
            player = new Player(type);
            if (type == PlayerType.POPUP) {
                showPopup();
            }
            player.play(queue, intent.getBooleanExtra("resume_playback", false),
                    intent.getBooleanExtra("play_when_ready", true));
            NavigationHelper.sendPlayerStartedEvent(this);
        }
        if (player == null) {
            stopForeground(true);
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private void onPlayerUpdate(@NonNull final Player changed) {
        if (changed != player) {
            return;
        }
        if (changed.isDestroyed()) {
            player = null;
            removePopup();
            stopForeground(true);
            stopSelf();
        } else {
            showNotification();
        }
    }

    private void showNotification() {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.player_notification_channel)).build());
        final PlayQueueItem item = player == null ? null : player.getPlayQueue().getItem();
        // Opens the app as the launcher does, which brings the player sheet up.
        final Intent open = new Intent(this, MainActivity.class).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        final Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(item == null ? getString(R.string.app_name) : item.getTitle())
                .setContentText(player == null || player.getCurrentInfo() == null ? null
                        : player.getCurrentInfo().getUploaderName())
                .setContentIntent(PendingIntent.getActivity(this, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundServiceHelper.startForeground(this, NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void showPopup() {
        final PlayerBinding binding = PlayerBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(this, ThemeHelper.getSettingsThemeStyle(this))));
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                AppUtils.dpToPx(this, 256), AppUtils.dpToPx(this, 144),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        popupView = binding.getRoot();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(popupView, params);
        player.setView(binding);
    }

    private void removePopup() {
        if (popupView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(popupView);
            popupView = null;
        }
    }

    @Override
    public void onDestroy() {
        PlayerHolder.getInstance().removeListener(listener);
        if (player != null) {
            player.destroy();
        }
        removePopup();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
