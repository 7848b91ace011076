/*
 * Wires the homepage fragment's header controls to its fields and click handlers when constructed,
 * and undoes that wiring in unbind. The constructor looks up each required view in the given root
 * and sets the two that are fragment fields (the login button and the avatar). It also attaches a
 * debouncing click listener to each view that forwards to a fragment method, and keeps each view
 * in a field here so unbind can later detach its listener. Construction must follow layout
 * inflation, and unbind works once only: a second call throws because the target reference has
 * already been cleared.
 */
package free.tube.premium.videoder.fragments.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private HomepageFragment target;

  /**
   * Each View field here holds a bound view only so unbind can remove its listener and then drop
   * the reference.
   */
  private View actionLoginView;

  private View userAvatarView;

  private View downloadView;

  private View actionNotificationsView;

  private View actionShortsView;

  private View searchViewView;

  private View searchButtonView;

  private View exploreView;

  private View navDrawerMenuView;

  private View floatingActionButtonView;

  /**
   * source must be an inflated root containing every listed id; findRequiredView throws, naming
   * the field or method from its description string, when an id is missing, so removing one of
   * these views from the layout breaks binding here.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_login, "field 'actionLogin' and method 'onActionLogin'");
    // castView checks the found view against ImageButton, so a type mismatch in the layout
    // surfaces at bind time instead of as a later ClassCastException.
    target.actionLogin = Utils.castView(view, R.id.action_login, "field 'actionLogin'", ImageButton.class);
    actionLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionLogin();
      }
    });
    // The avatar and the login button both route to onActionLogin, so either control starts the
    // same flow.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onActionLogin'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionLogin();
      }
    });
    // Views bound only for a method get no fragment field; the reference kept here is the only
    // handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.download, "method 'onDownloads'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloads();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_notifications, "method 'onActionNotifications'");
    actionNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_shorts, "method 'onActionShorts'");
    actionShortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionShorts();
      }
    });
    // Two separate views both call onSearch; each gets its own listener and its own field so each
    // can be cleared independently.
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onSearch'");
    searchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.explore, "method 'onExplore'");
    exploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplore();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_menu, "method 'onNavDrawerMenu'");
    navDrawerMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavDrawerMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_action_button, "method 'onBackToTop'");
    floatingActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToTop();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is nulled, so the fragment's fields can still be
    // reset after the guard.
    HomepageFragment target = this.target;
    // A second unbind fails here because the first call already nulled the target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two fragment fields were assigned in the constructor, so only they are reset;
    // method-only views never touched the fragment.
    target.actionLogin = null;
    target.userAvatar = null;

    // Removing each listener stops a late click from calling into a fragment whose view is gone,
    // and nulling the field releases the view.
    actionLoginView.setOnClickListener(null);
    actionLoginView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    actionNotificationsView.setOnClickListener(null);
    actionNotificationsView = null;
    actionShortsView.setOnClickListener(null);
    actionShortsView = null;
    searchViewView.setOnClickListener(null);
    searchViewView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    exploreView.setOnClickListener(null);
    exploreView = null;
    navDrawerMenuView.setOnClickListener(null);
    navDrawerMenuView = null;
    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;
  }
}
