/*
 * Looks up the empty_message TextView in the source view and assigns it to the fragment's
 * emptyMessage field. unbind clears that field and its own target reference, so a second unbind
 * throws IllegalStateException.
 */
package free.tube.premium.videoder.fragments.channel.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

/**
 * Binds the empty-state message of the channel live tab.
 */
public class ChannelLiveFragment_ViewBinding implements Unbinder {
  private ChannelLiveFragment target;

  public ChannelLiveFragment_ViewBinding(ChannelLiveFragment target, View source) {
    this.target = target;

    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyMessage = null;
  }
}
