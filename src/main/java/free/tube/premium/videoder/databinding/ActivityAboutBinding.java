/*
 * View binding for the about screen. inflate creates the layout and hands its root to bind, which
 * looks up each required child by id. bind then builds the binding, or throws naming the first id
 * it could not find. The root is cast to LinearLayout, and getRoot returns that same view for
 * setContentView or addView.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.tube.premium.videoder.R;

/**
 * Holds the version text and the five menu rows of activity_about. All are required, and bind
 * rejects a layout that lacks any of them.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView menuCheckUpdate;

  @NonNull
  public final TextView menuFeedback;

  @NonNull
  public final TextView menuPrivacy;

  @NonNull
  public final TextView menuRateUs;

  @NonNull
  public final TextView menuTos;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersion,
      @NonNull TextView menuCheckUpdate,
      @NonNull TextView menuFeedback,
      @NonNull TextView menuPrivacy,
      @NonNull TextView menuRateUs,
      @NonNull TextView menuTos) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.menuCheckUpdate = menuCheckUpdate;
    this.menuFeedback = menuFeedback;
    this.menuPrivacy = menuPrivacy;
    this.menuRateUs = menuRateUs;
    this.menuTos = menuTos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while attach stays false. Inflating with
    // attach true would return parent rather than the layout's root, and bind needs the root.
    // Attaching is therefore done by hand below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and reaching the
    // throw below. Finding all six views returns from inside the block. Lookups stop at the first
    // missing view, so only that one is reported.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.menu_check_update;
      TextView menuCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckUpdate == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      TextView menuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_privacy;
      TextView menuPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacy == null) {
        break missingId;
      }

      id = R.id.menu_rate_us;
      TextView menuRateUs = ViewBindings.findChildViewById(rootView, id);
      if (menuRateUs == null) {
        break missingId;
      }

      id = R.id.menu_tos;
      TextView menuTos = ViewBindings.findChildViewById(rootView, id);
      if (menuTos == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, appVersion, menuCheckUpdate, menuFeedback, menuPrivacy, menuRateUs, menuTos);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
