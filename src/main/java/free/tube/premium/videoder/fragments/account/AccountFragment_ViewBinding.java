/*
 * Connects AccountFragment's annotated view fields and click methods to the views of its inflated
 * layout. The constructor looks up each view by id. Each lookup is a required one, with a
 * description that names the field or method for the failure message. Four views get click
 * listeners that call the fragment's onSignOut, onSavedPlaylist, onWatchHistory and onWatchLater.
 * These are DebouncingOnClickListener instances, so rapid repeated taps do not fire twice. unbind
 * clears the fragment's fields and the listeners, and may be called only once.
 */
package free.tube.premium.videoder.fragments.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners later.
   */
  private View signOutView;

  private View menuPlaylistView;

  private View menuWatchHistoryView;

  private View menuWatchLaterView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view in turn. Its value is copied into the
    // matching field before the next lookup replaces it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'tvUserEmail'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.errorView = Utils.findRequiredView(source, R.id.error_panel, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'onSignOut'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_playlist, "method 'onSavedPlaylist'");
    menuPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavedPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_watch_history, "method 'onWatchHistory'");
    menuWatchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_watch_later, "method 'onWatchLater'");
    menuWatchLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWatchLater();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // The null target marks bindings that are already cleared, so a second unbind throws instead
    // of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUserName = null;
    target.imgUserAvatar = null;
    target.tvUserEmail = null;
    target.progressBar = null;
    target.content = null;
    target.errorView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment once unbound.
    signOutView.setOnClickListener(null);
    signOutView = null;
    menuPlaylistView.setOnClickListener(null);
    menuPlaylistView = null;
    menuWatchHistoryView.setOnClickListener(null);
    menuWatchHistoryView = null;
    menuWatchLaterView.setOnClickListener(null);
    menuWatchLaterView = null;
  }
}
