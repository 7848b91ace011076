package free.tube.premium.videoder.fragments;

/**
 * Implemented by fragments that handle the back key themselves. MainActivity asks the visible
 * fragment first and only goes back itself when this returns false.
 */
public interface BackPressable {
    /**
     * Returns true when the fragment consumed the back press.
     */
    boolean onBackPressed();
}
