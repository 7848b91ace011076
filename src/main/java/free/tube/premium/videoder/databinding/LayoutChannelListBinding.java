/*
 * Binds a channel-list layout whose ConstraintLayout root holds an all-subscriptions text view and
 * a RecyclerView of channels. bind requires both children and throws, naming the absent one, if
 * either is missing. The root is also stored as channelListContainer, so getRoot and that field
 * are the same view.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class LayoutChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allSubscriptions;

  @NonNull
  public final RecyclerView channelList;

  /**
   * Refers to the root view itself, not to a separate nested container.
   */
  @NonNull
  public final ConstraintLayout channelListContainer;

  private LayoutChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allSubscriptions, @NonNull RecyclerView channelList,
      @NonNull ConstraintLayout channelListContainer) {
    this.rootView = rootView;
    this.allSubscriptions = allSubscriptions;
    this.channelList = channelList;
    this.channelListContainer = channelListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params only; attaching happens through the addView
    // below.
    View root = inflater.inflate(R.layout.layout_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The text view is checked before the list, so if both are missing the all_subscriptions id is
    // the one reported.
    missingId: {
      id = R.id.all_subscriptions;
      AppCompatTextView allSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (allSubscriptions == null) {
        break missingId;
      }

      id = R.id.channel_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById skips the root; a root of another type throws
      // ClassCastException.
      ConstraintLayout channelListContainer = (ConstraintLayout) rootView;

      return new LayoutChannelListBinding((ConstraintLayout) rootView, allSubscriptions, channelList,
          channelListContainer);
    }
    // Reached only through a break, so id is the child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
