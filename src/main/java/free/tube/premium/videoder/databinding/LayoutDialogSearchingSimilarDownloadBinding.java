/*
 * Binds the similar-download search dialog layout to typed fields: a linear progress indicator, an
 * image view and three text views, all under a ConstraintLayout root. inflate creates the view
 * tree and passes it to bind. bind fails fast if any of the five children is absent, so a returned
 * binding always has every field set.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;

public final class LayoutDialogSearchingSimilarDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator indicator;

  @NonNull
  public final ImageView policyIcon;

  @NonNull
  public final MaterialTextView results;

  @NonNull
  public final MaterialTextView searching;

  @NonNull
  public final MaterialTextView title;

  private LayoutDialogSearchingSimilarDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator indicator, @NonNull ImageView policyIcon,
      @NonNull MaterialTextView results, @NonNull MaterialTextView searching,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.policyIcon = policyIcon;
    this.results = results;
    this.searching = searching;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSearchingSimilarDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the returned root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSearchingSimilarDownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching happens just below, only when requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_dialog_searching_similar_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSearchingSimilarDownloadBinding bind(@NonNull View rootView) {
    // Tracks the last ID tried, so that the error path can report the missing one.
    int id;
    // Each lookup that fails jumps past the constructor call to the throw. The order indicator,
    // policy_icon, results, searching, title decides which ID is reported when several are absent.
    // For example, with both searching and title gone, searching is named.
    missingId: {
      id = R.id.indicator;
      LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.policy_icon;
      ImageView policyIcon = ViewBindings.findChildViewById(rootView, id);
      if (policyIcon == null) {
        break missingId;
      }

      id = R.id.results;
      MaterialTextView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.searching;
      MaterialTextView searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type fails with
      // ClassCastException instead of returning.
      return new LayoutDialogSearchingSimilarDownloadBinding((ConstraintLayout) rootView, indicator,
          policyIcon, results, searching, title);
    }
    // The numeric ID is converted to its resource name so that the NullPointerException message
    // points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
