/*
 * Connects the watch history screen's toolbar and emptyMessage fields to their views when
 * constructed, and sets them back to null in unbind.
 */
package free.tube.premium.videoder.fragments.library.history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

/**
 * Binds the toolbar and the empty-state message of the watch history screen.
 */
public class WatchHistoryFragment_ViewBinding implements Unbinder {
  private WatchHistoryFragment target;

  public WatchHistoryFragment_ViewBinding(WatchHistoryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    WatchHistoryFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyMessage = null;
  }
}
