/*
 * Holds typed references to the views of a row rooted in a ConstraintLayout: title, description
 * and thumbnail views plus a notification bell and a notification settings container. Either
 * inflate overload loads the layout and passes its root to bind. bind looks up all six child views
 * by id in a fixed order, reuses the ConstraintLayout root as itemRoot, and throws
 * NullPointerException naming the first child it cannot find.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public final class ListChannelMiniItemBinding implements ViewBinding {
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
  public final ImageView notificationBell;

  @NonNull
  public final LinearLayout notificationSettings;

  @NonNull
  public final LinearLayout titleContainerView;

  private ListChannelMiniItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemChannelDescriptionView, @NonNull ConstraintLayout itemRoot,
      @NonNull CircleImageView itemThumbnailView, @NonNull TextView itemTitleView,
      @NonNull ImageView notificationBell, @NonNull LinearLayout notificationSettings,
      @NonNull LinearLayout titleContainerView) {
    this.rootView = rootView;
    this.itemChannelDescriptionView = itemChannelDescriptionView;
    this.itemRoot = itemRoot;
    this.itemThumbnailView = itemThumbnailView;
    this.itemTitleView = itemTitleView;
    this.notificationBell = notificationBell;
    this.notificationSettings = notificationSettings;
    this.titleContainerView = titleContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListChannelMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListChannelMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so layout params can come from it; attaching then
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_channel_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListChannelMiniItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.itemChannelDescriptionView;
      TextView itemChannelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelDescriptionView == null) {
        break missingId;
      }

      // The root doubles as itemRoot, so both fields refer to one ConstraintLayout; a root of
      // another type throws ClassCastException here, after the description lookup has already
      // succeeded.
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

      // These two ids are written in snake_case, unlike the other ids here, while their fields
      // stay camelCase, so the layout must declare notification_bell and notification_settings for
      // bind to succeed.
      id = R.id.notification_bell;
      ImageView notificationBell = ViewBindings.findChildViewById(rootView, id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      LinearLayout notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.titleContainerView;
      LinearLayout titleContainerView = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerView == null) {
        break missingId;
      }

      return new ListChannelMiniItemBinding((ConstraintLayout) rootView, itemChannelDescriptionView,
          itemRoot, itemThumbnailView, itemTitleView, notificationBell, notificationSettings,
          titleContainerView);
    }
    // Only reached by a break, with id still holding the failed lookup; if the bell is missing,
    // the message ends with the resource name id/notification_bell and the later lookups never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
