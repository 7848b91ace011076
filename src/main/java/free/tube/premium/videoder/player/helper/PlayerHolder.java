package free.tube.premium.videoder.player.helper;

import androidx.annotation.Nullable;

import free.tube.premium.videoder.player.PlayerType;

/**
 * Reports the state of the player service. No player runs yet, so it always reads as closed.
 */
public final class PlayerHolder {

    private static PlayerHolder instance;

    private PlayerHolder() {
    }

    public static synchronized PlayerHolder getInstance() {
        if (instance == null) {
            instance = new PlayerHolder();
        }
        return instance;
    }

    public boolean isPlayerOpen() {
        return false;
    }

    /**
     * Null while no player runs.
     */
    @Nullable
    public PlayerType getType() {
        return null;
    }

    public boolean isPlaying() {
        return false;
    }
}
