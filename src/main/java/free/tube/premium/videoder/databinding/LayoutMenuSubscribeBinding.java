/*
 * Binds the subscribe menu layout, three text views under a ConstraintLayout, to typed fields. The
 * inflate overloads create the view tree and pass it to bind, which checks all three children
 * exist before building the holder returned to callers.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class LayoutMenuSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView none;

  @NonNull
  public final TextView unsubscribe;

  private LayoutMenuSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull TextView none, @NonNull TextView unsubscribe) {
    this.rootView = rootView;
    this.all = all;
    this.none = none;
    this.unsubscribe = unsubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It is done below only when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_menu_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // The order is all, none, unsubscribe. The first child that is not found stops the lookups and
    // becomes the reported ID.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.unsubscribe;
      TextView unsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribe == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws here.
      return new LayoutMenuSubscribeBinding((ConstraintLayout) rootView, all, none, unsubscribe);
    }
    // The missing child is named by its resource name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
