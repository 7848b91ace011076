/*
 * An AppCompatSeekBar with only the two-argument constructor used for XML inflation, and no added
 * behaviour.
 */
package free.tube.premium.videoder.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The player's seek bar.
 */
public class FocusAwareSeekBar extends AppCompatSeekBar {
    public FocusAwareSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
