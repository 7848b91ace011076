/*
 * Holds typed references to the views of a row rooted in a RelativeLayout: additional details, a
 * duration view, a thumbnail and a title. The inflate overloads load the layout and pass its root
 * to bind. bind resolves the four children by id in a fixed order, reuses the root as itemRoot,
 * and throws NullPointerException naming the first missing child.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import free.tube.premium.videoder.R;

public final class ListLocalVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemAdditionalDetails;

  @NonNull
  public final TextView itemDurationView;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final ShapeableImageView itemThumbnailView;

  @NonNull
  public final TextView itemVideoTitleView;

  private ListLocalVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemAdditionalDetails, @NonNull TextView itemDurationView,
      @NonNull RelativeLayout itemRoot, @NonNull ShapeableImageView itemThumbnailView,
      @NonNull TextView itemVideoTitleView) {
    this.rootView = rootView;
    this.itemAdditionalDetails = itemAdditionalDetails;
    this.itemDurationView = itemDurationView;
    this.itemRoot = itemRoot;
    this.itemThumbnailView = itemThumbnailView;
    this.itemVideoTitleView = itemVideoTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_local_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocalVideoItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.itemAdditionalDetails;
      TextView itemAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemAdditionalDetails == null) {
        break missingId;
      }

      // The duration view is required as well; a layout without it makes bind throw before the
      // root is cast or the thumbnail and title are looked up.
      id = R.id.itemDurationView;
      TextView itemDurationView = ViewBindings.findChildViewById(rootView, id);
      if (itemDurationView == null) {
        break missingId;
      }

      // The root is reused as itemRoot, so both fields point to the same RelativeLayout; any other
      // root type throws ClassCastException here.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.itemThumbnailView;
      ShapeableImageView itemThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnailView == null) {
        break missingId;
      }

      id = R.id.itemVideoTitleView;
      TextView itemVideoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoTitleView == null) {
        break missingId;
      }

      return new ListLocalVideoItemBinding((RelativeLayout) rootView, itemAdditionalDetails,
          itemDurationView, itemRoot, itemThumbnailView, itemVideoTitleView);
    }
    // id still holds the failed lookup; a missing duration view gives a message ending in
    // id/itemDurationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
