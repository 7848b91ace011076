// Stand-in for ExoPlayer's SubtitleView (ExoPlayer is not served by any registry here): a plain
// View in its place in the player's layout, showing no subtitles.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubtitleView extends View {
    public SubtitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
