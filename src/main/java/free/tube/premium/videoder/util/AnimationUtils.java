package free.tube.premium.videoder.util;

import android.view.View;

public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Fades the view in (made VISIBLE first) or out (GONE at the end).
     */
    public static void animateView(final View view, final boolean enterOrExit, final long duration) {
        // Cancels a running fade first. An end action runs only when its animation ends normally,
        // so a fade-out's GONE cannot hide a view that is being faded in.
        view.animate().cancel();
        if (enterOrExit) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            view.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }
}
