/*
 * Binds MainActivity's drawer views and menu clicks in the Butter Knife style. The constructor
 * looks up each required view in a source view, assigns seven of them to the activity's fields,
 * and hooks eleven menu rows to activity methods through debouncing click listeners. Each clicked
 * view is also kept in a field of this binder so that unbind can later detach its listener. unbind
 * clears the activity fields and those listeners once, and a second call fails. Construction must
 * happen after the activity's layout is in place, because every lookup is required.
 */
package free.tube.premium.videoder.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Each of these view fields holds a clicked view so that unbind can remove its listener and
     * drop the reference.
     */
    private View view7f0a0227;
    private View view7f0a0219;
    private View view7f0a0217;
    private View view7f0a0228;
    private View view7f0a0222;
    private View view7f0a022a;
    private View view7f0a022b;
    private View view7f0a0216;
    private View view7f0a0225;
    private View view7f0a0226;
    private View view7f0a0214;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view
        // is not of the given class, and the quoted description only feeds that error message.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
        target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
        target.signInIcon = Utils.findRequiredViewAsType(source, R.id.sign_in_icon, "field 'signInIcon'", RelativeLayout.class);
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
        // headerView is typed only as View, so no cast check is made.
        target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
        // Click targets are looked up the same way, and the string names the handler method for
        // the error message.
        View signInView = Utils.findRequiredView(source, R.id.menu_sign_in, "method 'onMenuSignIn'");
        this.view7f0a0227 = signInView;
        // DebouncingOnClickListener lets one click through and ignores further clicks on any such
        // listener until it re-enables on the next main-thread post. The clicked view argument is
        // ignored, and each listener only calls its activity method.
        signInView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuSignIn();
            }
        });
        View homeView = Utils.findRequiredView(source, R.id.menu_home, "method 'onMenuHome'");
        this.view7f0a0219 = homeView;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuHome();
            }
        });
        View exploreView = Utils.findRequiredView(source, R.id.menu_explore, "method 'onMenuExplore'");
        this.view7f0a0217 = exploreView;
        exploreView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuExplore();
            }
        });
        View subscriptionView = Utils.findRequiredView(source, R.id.menu_subscription, "method 'onMenuSubscription'");
        this.view7f0a0228 = subscriptionView;
        subscriptionView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuSubscription();
            }
        });
        // The playlist row calls onSavedPlaylist and the downloads row calls onActionDownloads, so
        // the handler names do not all follow the row ids.
        View playlistView = Utils.findRequiredView(source, R.id.menu_playlist, "method 'onSavedPlaylist'");
        this.view7f0a0222 = playlistView;
        playlistView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSavedPlaylist();
            }
        });
        View watchHistoryView = Utils.findRequiredView(source, R.id.menu_watch_history, "method 'onWatchHistory'");
        this.view7f0a022a = watchHistoryView;
        watchHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onWatchHistory();
            }
        });
        View watchLaterView = Utils.findRequiredView(source, R.id.menu_watch_later, "method 'onWatchLater'");
        this.view7f0a022b = watchLaterView;
        watchLaterView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onWatchLater();
            }
        });
        View downloadsView = Utils.findRequiredView(source, R.id.menu_downloads, "method 'onActionDownloads'");
        this.view7f0a0216 = downloadsView;
        downloadsView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onActionDownloads();
            }
        });
        View settingsView = Utils.findRequiredView(source, R.id.menu_settings, "method 'onMenuSettings'");
        this.view7f0a0225 = settingsView;
        settingsView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuSettings();
            }
        });
        View shareView = Utils.findRequiredView(source, R.id.menu_share, "method 'onMenuShare'");
        this.view7f0a0226 = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuShare();
            }
        });
        View aboutView = Utils.findRequiredView(source, R.id.menu_about, "method 'onMenuAbout'");
        this.view7f0a0214 = aboutView;
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onMenuAbout();
            }
        });
    }

    /**
     * Tears down in two parts: first the activity's view fields are nulled, then each stored view
     * loses its click listener before its reference is dropped, so the views no longer hold the
     * activity through a listener.
     */
    public void unbind() {
        MainActivity target = this.target;
        if (target != null) {
            // target is cleared first, which makes any later unbind call fall through to the
            // exception.
            this.target = null;
            target.drawerLayout = null;
            target.username = null;
            target.userAvatar = null;
            target.userInfo = null;
            target.signInIcon = null;
            target.appVersion = null;
            target.headerView = null;
            // Each view field is read before it is set to null, so swapping the two statements in
            // any pair would throw a NullPointerException.
            this.view7f0a0227.setOnClickListener(null);
            this.view7f0a0227 = null;
            this.view7f0a0219.setOnClickListener(null);
            this.view7f0a0219 = null;
            this.view7f0a0217.setOnClickListener(null);
            this.view7f0a0217 = null;
            this.view7f0a0228.setOnClickListener(null);
            this.view7f0a0228 = null;
            this.view7f0a0222.setOnClickListener(null);
            this.view7f0a0222 = null;
            this.view7f0a022a.setOnClickListener(null);
            this.view7f0a022a = null;
            this.view7f0a022b.setOnClickListener(null);
            this.view7f0a022b = null;
            this.view7f0a0216.setOnClickListener(null);
            this.view7f0a0216 = null;
            this.view7f0a0225.setOnClickListener(null);
            this.view7f0a0225 = null;
            this.view7f0a0226.setOnClickListener(null);
            this.view7f0a0226 = null;
            this.view7f0a0214.setOnClickListener(null);
            this.view7f0a0214 = null;
            return;
        }
        // Reached only when target is already null, which happens after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
