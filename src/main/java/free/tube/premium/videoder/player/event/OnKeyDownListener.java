package free.tube.premium.videoder.player.event;

/**
 * Lets the player fragment consume hardware keys; true means the key was handled.
 */
public interface OnKeyDownListener {
    boolean onKeyDown(int keyCode);
}
