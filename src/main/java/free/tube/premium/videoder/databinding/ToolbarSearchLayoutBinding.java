/*
 * Binds the toolbar search box. inflate builds R.layout.toolbar_search_layout, and bind exposes
 * the root FrameLayout as searchView, with the clear-button container and the EditText found by
 * ID. getRoot and searchView return the same view, so the search container needs no lookup of its
 * own.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

public final class ToolbarSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout searchView;

  @NonNull
  public final FrameLayout toolbarSearchClear;

  @NonNull
  public final EditText toolbarSearchEditText;

  private ToolbarSearchLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchView, @NonNull FrameLayout toolbarSearchClear,
      @NonNull EditText toolbarSearchEditText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.toolbarSearchClear = toolbarSearchClear;
    this.toolbarSearchEditText = toolbarSearchEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; addView requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before missing children are checked.
    FrameLayout searchView = (FrameLayout) rootView;

    int id;
    // toolbar_search_clear is checked before toolbar_search_edit_text. If both are missing, the
    // message names only the clear container, since the block is left at the first failed lookup.
    missingId: {
      id = R.id.toolbar_search_clear;
      FrameLayout toolbarSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchClear == null) {
        break missingId;
      }

      id = R.id.toolbar_search_edit_text;
      EditText toolbarSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchEditText == null) {
        break missingId;
      }

      return new ToolbarSearchLayoutBinding((FrameLayout) rootView, searchView, toolbarSearchClear,
          toolbarSearchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
