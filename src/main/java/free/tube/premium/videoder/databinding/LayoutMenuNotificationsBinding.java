/*
 * Binds the notification menu layout, two text views under a ConstraintLayout, to typed fields.
 * inflate always finishes in bind, which looks up both children by ID and throws if either is
 * absent, so a returned binding always holds both.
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

public final class LayoutMenuNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hideNotification;

  @NonNull
  public final TextView turnOffNotificationChannel;

  private LayoutMenuNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hideNotification, @NonNull TextView turnOffNotificationChannel) {
    this.rootView = rootView;
    this.hideNotification = hideNotification;
    this.turnOffNotificationChannel = turnOffNotificationChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true the root is added manually just
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // hide_notification is resolved before turn_off_notification_channel. If both are missing, the
    // first one is the ID reported.
    missingId: {
      id = R.id.hide_notification;
      TextView hideNotification = ViewBindings.findChildViewById(rootView, id);
      if (hideNotification == null) {
        break missingId;
      }

      id = R.id.turn_off_notification_channel;
      TextView turnOffNotificationChannel = ViewBindings.findChildViewById(rootView, id);
      if (turnOffNotificationChannel == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a ConstraintLayout for this cast.
      return new LayoutMenuNotificationsBinding((ConstraintLayout) rootView, hideNotification,
          turnOffNotificationChannel);
    }
    // The failing ID is turned into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
