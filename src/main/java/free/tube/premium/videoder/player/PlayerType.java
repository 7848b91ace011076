package free.tube.premium.videoder.player;

/**
 * Kind of player, carried in intents as the int from valueForIntent.
 */
public enum PlayerType {
    MAIN,
    AUDIO,
    POPUP;

    public int valueForIntent() {
        return ordinal();
    }
}
