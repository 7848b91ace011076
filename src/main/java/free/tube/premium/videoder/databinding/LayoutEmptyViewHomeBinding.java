/*
 * Binds the home screen's empty-state layout to typed fields: two RelativeLayout entries, a title
 * and a message text view, a card and a search button. inflate produces the view tree and hands it
 * to bind. bind resolves all six children by ID and refuses to build the binding if any is absent,
 * so every public field is non-null once construction succeeds.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import free.tube.premium.videoder.R;

public final class LayoutEmptyViewHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout download;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RelativeLayout explore;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialButton search;

  private LayoutEmptyViewHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout download, @NonNull TextView emptyMessage,
      @NonNull TextView emptyTitle, @NonNull RelativeLayout explore,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialButton search) {
    this.rootView = rootView;
    this.download = download;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
    this.explore = explore;
    this.materialCardView = materialCardView;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is always off. When attachToParent is true the root is added
    // below instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_empty_view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewHomeBinding bind(@NonNull View rootView) {
    // The ID under test is kept outside the labelled block so that the throw can use it after a
    // break.
    int id;
    // The six lookups run in the order download, empty_message, empty_title, explore,
    // materialCardView, search. The first one that returns null breaks out, so only that ID is
    // reported even if later ones are also missing. For example, if both explore and search are
    // absent, the message names explore.
    missingId: {
      id = R.id.download;
      RelativeLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.explore;
      RelativeLayout explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all six children exist. The cast fails with ClassCastException for a
      // root that is not a ConstraintLayout.
      return new LayoutEmptyViewHomeBinding((ConstraintLayout) rootView, download, emptyMessage,
          emptyTitle, explore, materialCardView, search);
    }
    // Builds the error text from the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
