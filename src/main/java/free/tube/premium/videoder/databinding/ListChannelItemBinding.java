/*
 * Holds typed references to the views of a row whose root is a ConstraintLayout. Callers inflate
 * the row through either inflate overload, which ends in bind. bind looks up each required child
 * by id and either builds the binding or throws NullPointerException naming the first view it
 * could not find.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public final class ListChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemChannelDescriptionView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final CircleImageView itemThumbnailView;

  @NonNull
  public final TextView itemTitleView;

  @NonNull
  public final LinearLayout titleContainerView;

  private ListChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemChannelDescriptionView, @NonNull ConstraintLayout itemRoot,
      @NonNull CircleImageView itemThumbnailView, @NonNull TextView itemTitleView,
      @NonNull LinearLayout titleContainerView) {
    this.rootView = rootView;
    this.itemChannelDescriptionView = itemChannelDescriptionView;
    this.itemRoot = itemRoot;
    this.itemThumbnailView = itemThumbnailView;
    this.itemTitleView = itemTitleView;
    this.titleContainerView = titleContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; inflation itself
   * never attaches, so the view is added at most once.
   */
  @NonNull
  public static ListChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChannelItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the first one in this order is reported.
      id = R.id.itemChannelDescriptionView;
      TextView itemChannelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelDescriptionView == null) {
        break missingId;
      }

      // itemRoot needs no lookup: it is the root view itself, the same object as rootView; a root
      // that is not a ConstraintLayout fails here with ClassCastException before the remaining
      // lookups run.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.itemThumbnailView;
      CircleImageView itemThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnailView == null) {
        break missingId;
      }

      id = R.id.itemTitleView;
      TextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }

      id = R.id.titleContainerView;
      LinearLayout titleContainerView = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerView == null) {
        break missingId;
      }

      return new ListChannelItemBinding((ConstraintLayout) rootView, itemChannelDescriptionView,
          itemRoot, itemThumbnailView, itemTitleView, titleContainerView);
    }
    // Reached only through a break, when id still names the view that was not found; for a missing
    // thumbnail the message ends with the resource name id/itemThumbnailView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
