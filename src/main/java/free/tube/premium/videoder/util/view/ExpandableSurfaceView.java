/*
 * A SurfaceView with only the two-argument constructor used for XML inflation, and no added
 * behaviour.
 */
package free.tube.premium.videoder.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The player's video surface.
 */
public class ExpandableSurfaceView extends SurfaceView {
    public ExpandableSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
