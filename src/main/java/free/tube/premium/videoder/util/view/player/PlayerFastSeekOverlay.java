package free.tube.premium.videoder.util.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Place of the player's fast-seek overlay; the player shows none.
 */
public class PlayerFastSeekOverlay extends FrameLayout {
    /**
     * The two-argument constructor is the one used when inflating from XML.
     */
    public PlayerFastSeekOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
