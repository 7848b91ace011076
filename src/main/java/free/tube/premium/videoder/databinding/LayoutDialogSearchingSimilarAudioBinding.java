/*
 * Binds the similar-audio search dialog layout to typed fields, so callers can reach its progress
 * indicator, icon and three text views without looking them up. Both inflate overloads end in
 * bind. bind resolves every required child by ID and builds an immutable holder, and getRoot
 * returns the top ConstraintLayout for callers that need the whole layout.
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

public final class LayoutDialogSearchingSimilarAudioBinding implements ViewBinding {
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

  private LayoutDialogSearchingSimilarAudioBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDialogSearchingSimilarAudioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    // Callers add it wherever they need it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSearchingSimilarAudioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added at most once. Here parent
    // only supplies layout params. When attachToParent is true, the next lines add the root
    // themselves, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_searching_similar_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSearchingSimilarAudioBinding bind(@NonNull View rootView) {
    // Keeps the ID that is currently being checked, so that after a break the exception can name
    // the first child that was not found.
    int id;
    // Children are resolved in a fixed order: indicator, policy_icon, results, searching, title.
    // The first lookup that returns null leaves the block and skips the rest. For example, if
    // results is absent, id ends as R.id.results and the error names that resource.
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

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new LayoutDialogSearchingSimilarAudioBinding((ConstraintLayout) rootView, indicator,
          policyIcon, results, searching, title);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
