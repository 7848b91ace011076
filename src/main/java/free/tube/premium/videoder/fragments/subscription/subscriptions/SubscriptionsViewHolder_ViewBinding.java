/*
 * Looks up a subscribed-channel row's thumbnail, name, live marker and root views in the source
 * view and stores them in the holder's fields; unbind clears those fields again and may be called
 * only once.
 */
package free.tube.premium.videoder.fragments.subscription.subscriptions;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

/**
 * Binds the row views of one subscribed channel to the holder.
 */
public class SubscriptionsViewHolder_ViewBinding implements Unbinder {
  private SubscriptionsViewHolder target;

  public SubscriptionsViewHolder_ViewBinding(SubscriptionsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.channelThumbnail = Utils.findRequiredViewAsType(source, R.id.channel_thumbnail, "field 'channelThumbnail'", CircleImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", AppCompatTextView.class);
    target.liveBroadcasting = Utils.findRequiredView(source, R.id.live_broadcasting, "field 'liveBroadcasting'");
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'itemRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SubscriptionsViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelThumbnail = null;
    target.channelName = null;
    target.liveBroadcasting = null;
    target.itemRoot = null;
  }
}
