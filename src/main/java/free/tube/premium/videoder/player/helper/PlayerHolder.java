package free.tube.premium.videoder.player.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.tube.premium.videoder.player.Player;
import free.tube.premium.videoder.player.PlayerType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows the one running player (the detail screen's main player or PlayerService's background or
 * popup player), reports its state and tells listeners when it changes.
 */
public final class PlayerHolder {

    /**
     * Told on the main thread when a player's stream, playing state or queue changes, or when it
     * is destroyed.
     */
    public interface Listener {
        void onPlayerUpdate(@NonNull Player player);
    }

    private static PlayerHolder instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private Player player;

    private PlayerHolder() {
    }

    public static synchronized PlayerHolder getInstance() {
        if (instance == null) {
            instance = new PlayerHolder();
        }
        return instance;
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /**
     * Makes the player the running one; the one running before is destroyed.
     */
    public void setPlayer(@NonNull final Player newPlayer) {
        final Player old = player;
        player = newPlayer;
        if (old != null) {
            old.destroy();
        }
    }

    public void update(@NonNull final Player changed) {
        if (changed == player && changed.isDestroyed()) {
            player = null;
        }
        for (final Listener listener : listeners) {
            listener.onPlayerUpdate(changed);
        }
    }

    public void addListener(@NonNull final Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull final Listener listener) {
        listeners.remove(listener);
    }

    public boolean isPlayerOpen() {
        return player != null;
    }

    /**
     * Null while no player runs.
     */
    @Nullable
    public PlayerType getType() {
        return player == null ? null : player.getType();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
