/*
 * A CoordinatorLayout with only the two-argument constructor used for XML inflation, and no added
 * behaviour.
 */
package free.tube.premium.videoder.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Root of the player's view.
 */
public class FocusAwareCoordinator extends CoordinatorLayout {
    public FocusAwareCoordinator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
