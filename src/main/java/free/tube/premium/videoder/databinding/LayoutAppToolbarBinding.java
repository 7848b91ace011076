/*
 * Binds the app toolbar layout, whose root is a MaterialToolbar, holding login, notifications and
 * shorts buttons, a drawer-menu image, a search container and a circular user-avatar view. bind
 * checks six children in a fixed order. It stops at the first missing one and throws with its
 * name. Between the search container check and the user-avatar check, it casts the root into the
 * toolbar field, so toolbar and getRoot are the same object.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

import free.tube.premium.videoder.R;

public final class LayoutAppToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageButton actionLogin;

  @NonNull
  public final ImageButton actionNotifications;

  @NonNull
  public final ImageButton actionShorts;

  @NonNull
  public final ImageView navDrawerMenu;

  @NonNull
  public final FrameLayout searchView;

  /**
   * Same object as rootView; the toolbar is the layout's root rather than a child.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Private; the only caller is bind, once all six looked-up children are known to be non-null.
   */
  private LayoutAppToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageButton actionLogin, @NonNull ImageButton actionNotifications,
      @NonNull ImageButton actionShorts, @NonNull ImageView navDrawerMenu,
      @NonNull FrameLayout searchView, @NonNull MaterialToolbar toolbar,
      @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.actionLogin = actionLogin;
    this.actionNotifications = actionNotifications;
    this.actionShorts = actionShorts;
    this.navDrawerMenu = navDrawerMenu;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the toolbar detached with no parent-derived layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when a parent is passed it only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.layout_app_toolbar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below, with id left at the id that failed.
    missingId: {
      id = R.id.action_login;
      ImageButton actionLogin = ViewBindings.findChildViewById(rootView, id);
      if (actionLogin == null) {
        break missingId;
      }

      id = R.id.action_notifications;
      ImageButton actionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (actionNotifications == null) {
        break missingId;
      }

      id = R.id.action_shorts;
      ImageButton actionShorts = ViewBindings.findChildViewById(rootView, id);
      if (actionShorts == null) {
        break missingId;
      }

      id = R.id.nav_drawer_menu;
      ImageView navDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerMenu == null) {
        break missingId;
      }

      id = R.id.search_view;
      FrameLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // This cast does not update id and throws ClassCastException if the root is not a
      // MaterialToolbar, before the avatar lookup runs.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      // Checked last, so a layout missing both the search container and the avatar reports only
      // the search container.
      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new LayoutAppToolbarBinding((MaterialToolbar) rootView, actionLogin,
          actionNotifications, actionShorts, navDrawerMenu, searchView, toolbar, userAvatar);
    }
    // Converts the failed id into its resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
