/*
 * Binds the navigation drawer header layout to typed fields: a circular logo, name and version
 * text views, a divider, a guideline and a nested ConstraintLayout. inflate feeds the inflated
 * tree to bind, which requires all six children. getRoot returns the outer ConstraintLayout, which
 * is a different object from the headerView field.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public final class LayoutNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  /**
   * Typed as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * A Guideline is a child of ConstraintLayout, so it is resolved by ID like any other child.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * headerView is a ConstraintLayout found below the root, not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout headerView;

  private LayoutNavigationDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView appLogo, @NonNull TextView appName, @NonNull TextView appVersion,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull ConstraintLayout headerView) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.appVersion = appVersion;
    this.divider = divider;
    this.guideline = guideline;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The root is added below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order app_logo, app_name, app_version, divider, guideline, header_view.
    // The first miss stops them. For example, a layout lacking both divider and header_view
    // reports divider.
    missingId: {
      id = R.id.app_logo;
      CircleImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById is generic over the result type, so the plain View declaration accepts
      // whatever view carries this ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Reached only when all six children were found. The root itself must be a ConstraintLayout
      // or the cast throws.
      return new LayoutNavigationDrawerBinding((ConstraintLayout) rootView, appLogo, appName,
          appVersion, divider, guideline, headerView);
    }
    // The ID of the first missing child is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
