/*
 * Serves as the app's main screen: a navigation drawer whose entries swap fragments in
 * fragment_holder, plus a bottom-sheet container, fragment_player_holder, whose state decides
 * whether back presses and key events go to the player or to the content fragment. onCreate binds
 * views, builds the first fragment from the launch intent or the homepage, sets up the drawer,
 * arranges for a mini player once playback runs, requests notification permission and starts the
 * consent check that gates ad setup. Opening the drawer fetches the signed-in account and fills
 * its header, reverting to the signed-out look on any gap or error. Launch and later intents are
 * routed by their extras to detail, channel, playlist, search, subscription or notification
 * screens, with sign-in required for some of them. Account requests share one CompositeDisposable,
 * and it and any pending player-start receiver are released in onDestroy.
 */
package free.tube.premium.videoder.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.adsmanager.admob.AdMobInterstitialAd;
import free.tube.premium.videoder.base.BaseActivity;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.fragments.detail.VideoDetailFragment;
import free.tube.premium.videoder.fragments.discover.DiscoverFragment;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.library.playlists.LibraryPlaylistsFragment;
import free.tube.premium.videoder.fragments.library.watchlater.WatchLaterFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.fragments.subscription.feeds.FeedsFragment;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.models.request.account.AccountRequest;
import free.tube.premium.videoder.models.response.account.ActionsItem;
import free.tube.premium.videoder.models.response.account.ActiveAccountHeaderRenderer;
import free.tube.premium.videoder.models.response.account.Header;
import free.tube.premium.videoder.models.response.account.MultiPageMenuRenderer;
import free.tube.premium.videoder.models.response.account.OpenPopupAction;
import free.tube.premium.videoder.models.response.account.Popup;
import free.tube.premium.videoder.player.event.OnKeyDownListener;
import free.tube.premium.videoder.player.helper.PlayerHolder;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.settings.notifications.NotificationHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.PermissionHelper;
import free.tube.premium.videoder.util.SerializedCache;
import free.tube.premium.videoder.util.SharedUtils;
import free.tube.premium.videoder.util.StateSaver;
import free.tube.premium.videoder.util.ThemeHelper;
import free.tube.premium.videoder.util.dialog.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class MainActivity extends BaseActivity{

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Shown in the signed-out state and hidden once an account renderer arrives; getAccount and
     * hideAccountInfo always set it opposite to userAvatar.
     */
    @BindView(R.id.sign_in_icon)
    RelativeLayout signInIcon;

    /**
     * Holds the account name after a successful fetch, or the sign-in label from hideAccountInfo;
     * a response without a name leaves the earlier text in place.
     */
    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.app_version)
    TextView appVersion;

    @BindView(R.id.header_view)
    View headerView;

    /**
     * Second header line: the signed-in info text when an account renderer is found, otherwise the
     * prompt to sign in to like, comment and subscribe.
     */
    @BindView(R.id.user_info)
    TextView userInfo;

    @BindView(R.id.user_avatar)
    ImageView userAvatar;

    /**
     * Created in onCreate and used only by viewedNotification to look up a stream and record it as
     * viewed.
     */
    private HistoryRecordManager recordManager;
    /**
     * Non-null only while waiting for the player-started broadcast; the receiver nulls it after
     * unregistering itself, so onDestroy unregisters only a still-pending receiver and never the
     * same one twice.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Collects the account-request subscriptions so onDestroy can dispose them and stop their
     * callbacks from touching views of a destroyed activity.
     */
    private final CompositeDisposable compositeDisposable= new CompositeDisposable();
    /**
     * Assigned in onCreate before the consent update is requested; loadForm reads it, so loadForm
     * depends on onCreate having run first.
     */
    private ConsentInformation consentInformation;
    /**
     * The most recently loaded consent form; each successful load in loadForm overwrites it before
     * it may be shown.
     */
    private ConsentForm consentForm;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, because views take
        // their styling from the theme active when they are inflated.
        setTheme(ThemeHelper.getSettingsThemeStyle(this));
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding needs the inflated layout, so it must follow setContentView; the drawer setup
        // and account methods below rely on the bound fields.
        ButterKnife.bind(this);


        recordManager = new HistoryRecordManager(this);


        // An empty back stack means a fresh start; after recreation, for example on rotation, the
        // fragment manager restores the fragments and back stack, and building them again would
        // stack duplicates.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            initFragments();
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the action bar routes its home button to onOptionsItemSelected.
        setSupportActionBar(toolbar);

        setupDrawerMenu();

        // Inspects the launch intent: a stream link opens the detail fragment itself, so no mini
        // player is added; otherwise one is added now or once playback starts.
        openMiniPlayerUponPlayerStarted();

        // Ask for the notification permission if it has not been granted yet
        PermissionHelper.checkPostNotificationsPermission(this,
                PermissionHelper.POST_NOTIFICATIONS_REQUEST_CODE);


        // Users are not tagged as under the age of consent in this request.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously: when a form is available loadForm takes over, otherwise
        // ads are initialised straight away; the error callback does nothing, so a failed update
        // leaves ads uninitialised for this launch.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }else {
                        //not required
                        AdMobInterstitialAd.getInstance().init(this);
                    }
                },
                formError -> {
                });

    }

    /**
     * Loads the consent form and shows it while the status is REQUIRED. After each dismissal
     * without consent it calls itself again, so the form keeps coming back until the status is no
     * longer REQUIRED. Ads are initialised only once the status reads OBTAINED, after the form or
     * on a later launch.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    this.consentForm = consentForm;
                    // Status is read again after each load; a status that is neither REQUIRED nor
                    // OBTAINED ends the flow without showing the form or initialising ads.
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        this.consentForm.show(
                                this,
                                formError -> {
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                        AdMobInterstitialAd.getInstance().init(this);
                                    } else {
                                        // This recursion stops only because a later load finds a
                                        // status other than REQUIRED and does not show the form.
                                        loadForm();
                                    }
                                });
                    } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                        // Consent given on an earlier launch.
                        AdMobInterstitialAd.getInstance().init(this);
                    }
                },
                formError -> {
                }
        );
    }

    private void setupDrawerMenu(){

        // The toggle is only registered as a drawer listener; the drawer itself is opened and
        // closed through openDrawerMenu and closeDrawer.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // The version label is built from a fixed literal formatted into the version string
        // resource, not read from the installed package.
        appVersion.setText(String.format(getString(R.string.version), "9.3"));

    }

    /**
     * Starts a fresh account request on every opening; the drawer opens at once with the previous
     * header contents, which getAccount replaces when the response or error arrives.
     */
    public void openDrawerMenu(){

        getAccount();

        drawerLayout.openDrawer(GravityCompat.START, true);

    }

    /**
     * Walks the response path actions[0], openPopupAction, popup, multiPageMenuRenderer, header,
     * activeAccountHeaderRenderer; a null or empty link anywhere, or a request error, falls back
     * to hideAccountInfo. For example, an empty actions list shows the signed-out header, while a
     * renderer without a photo shows the signed-in text but loads no avatar.
     */
    public void getAccount(){
        AccountRequest request = new AccountRequest();
        compositeDisposable.add(
                Retrofit2.restApi().getAccount(request)
                        .compose(Retrofit2.applySchedulers())
                        .subscribe(response-> {
                            if (response != null && response.getActions() != null && !response.getActions().isEmpty()) {
                                // Only the first action is read; any further actions are ignored.
                                ActionsItem actionsItem = response.getActions().get(0);
                                OpenPopupAction openPopupAction = actionsItem.getOpenPopupAction();
                                if (openPopupAction != null) {
                                    Popup popup = openPopupAction.getPopup();
                                    if (popup != null) {
                                        MultiPageMenuRenderer multiPageMenuRenderer = popup.getMultiPageMenuRenderer();
                                        if (multiPageMenuRenderer != null) {
                                            Header header = multiPageMenuRenderer.getHeader();
                                            if (header != null) {
                                                ActiveAccountHeaderRenderer activeAccountHeaderRenderer = header.getActiveAccountHeaderRenderer();
                                                if (activeAccountHeaderRenderer != null) {
                                                    if (activeAccountHeaderRenderer.getAccountName() != null){
                                                        // The name is shown in the drawer and also stored
                                                        // through AppUtils.
                                                        String userName = activeAccountHeaderRenderer.getAccountName().getSimpleText();
                                                        username.setText(userName);
                                                        AppUtils.saveUserName(userName);

                                                    }

                                                    if (activeAccountHeaderRenderer.getEmail() != null){
                                                        String userEmail = activeAccountHeaderRenderer.getEmail().getSimpleText();
                                                        // The email is only stored; no view here displays
                                                        // it.
                                                        AppUtils.saveUserEmail(userEmail);


                                                    }

                                                    if (activeAccountHeaderRenderer.getAccountPhoto() != null &&
                                                            activeAccountHeaderRenderer.getAccountPhoto().getThumbnails() != null &&
                                                            !activeAccountHeaderRenderer.getAccountPhoto().getThumbnails().isEmpty()) {
                                                        // The first thumbnail supplies the avatar URL, which
                                                        // is stored and loaded into the drawer avatar.
                                                        String avatarUrl = activeAccountHeaderRenderer.getAccountPhoto().getThumbnails().get(0).getUrl();
                                                        AppUtils.saveUserAvatar(avatarUrl);
                                                        ImageUtils.loadAvatar(this,userAvatar,avatarUrl);

                                                        // If the homepage is the visible content fragment,
                                                        // its own avatar and login button are switched too;
                                                        // other fragments are not updated here.
                                                        Fragment fragment = getSupportFragmentManager()
                                                                .findFragmentById(R.id.fragment_holder);
                                                        if (fragment instanceof HomepageFragment){
                                                            HomepageFragment homepageFragment = (HomepageFragment) fragment;
                                                            ImageUtils.loadAvatar(this,homepageFragment.userAvatar,avatarUrl);
                                                            homepageFragment.userAvatar.setVisibility(View.VISIBLE);
                                                            homepageFragment.actionLogin.setVisibility(View.INVISIBLE);

                                                        }
                                                    }

                                                    // These run whenever the renderer exists, even if
                                                    // name or photo were missing, so the avatar view
                                                    // becomes visible with whatever image it last held.
                                                    userInfo.setText(R.string.sign_in_info);
                                                    userAvatar.setVisibility(View.VISIBLE);
                                                    signInIcon.setVisibility(View.INVISIBLE);
                                                } else {
                                                    hideAccountInfo();
                                                }
                                            } else {
                                                hideAccountInfo();
                                            }
                                        } else {
                                            hideAccountInfo();
                                        }
                                    } else {
                                        hideAccountInfo();
                                    }
                                } else {
                                    hideAccountInfo();
                                }
                            } else {
                                hideAccountInfo();
                            }
                        }, throwable -> {
                            hideAccountInfo();
                        }));

    }

    /**
     * Resets the drawer header, and the homepage header if the homepage is showing, to the
     * signed-out look; only views change, and values saved through AppUtils stay as they are.
     */
    public void hideAccountInfo(){
        username.setText(R.string.sign_in);
        userInfo.setText(R.string.to_like_videos_comment_and_subscribe);
        userAvatar.setVisibility(View.INVISIBLE);
        signInIcon.setVisibility(View.VISIBLE);
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
        if (fragment instanceof HomepageFragment){
            HomepageFragment homepageFragment = (HomepageFragment) fragment;
            homepageFragment.userAvatar.setVisibility(View.INVISIBLE);
            homepageFragment.actionLogin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Signed-in users go to the account screen, others to the pre-login screen; navigation is
     * skipped when that screen is already in fragment_holder, so repeated taps do not stack
     * copies. The drawer closes in every case.
     */
    @OnClick(R.id.menu_sign_in)
    void onMenuSignIn() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);

        if (AppUtils.isLoggedIn()){
            if (!(fragment instanceof AccountFragment)) {
                NavigationHelper.openAccountFragment(getSupportFragmentManager());
            }
        }else {
            if (!(fragment instanceof PreLoginFragment)) {
                NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
            }
        }

        closeDrawer();
    }


    /**
     * Opens the homepage unless it is already the current content fragment, then closes the
     * drawer.
     */
    @OnClick(R.id.menu_home)
    void onMenuHome() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
        if (!(fragment instanceof HomepageFragment)) {
            NavigationHelper.gotoHomepageFragment(getSupportFragmentManager());
        }
        closeDrawer();

    }

    /**
     * Same pattern as home: navigate only when the discover screen is not already shown, and
     * always close the drawer.
     */
    @OnClick(R.id.menu_explore)
    void onMenuExplore() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
            if (!(fragment instanceof DiscoverFragment)) {
                NavigationHelper.openDiscoverFragment(getSupportFragmentManager());
            }
            closeDrawer();
    }

    /**
     * Gated on sign-in: signed-in users get the feeds screen, others the pre-login screen, each
     * only if not already showing; every branch closes the drawer.
     */
    @OnClick(R.id.menu_subscription)
    void onMenuSubscription() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
        if (AppUtils.isLoggedIn()){
            if (!(fragment instanceof FeedsFragment)) {
                NavigationHelper.openFeedsFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }


        }else {
            if (!(fragment instanceof PreLoginFragment)) {
                NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }
        }

    }

    /**
     * Library playlists follow the same sign-in gate as subscriptions, falling back to the
     * pre-login screen when signed out.
     */
    @OnClick(R.id.menu_playlist)
    void onSavedPlaylist() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
        if (AppUtils.isLoggedIn()){
            if (!(fragment instanceof LibraryPlaylistsFragment)) {
                NavigationHelper.openLibraryPlaylistFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }


        }else {
            if (!(fragment instanceof PreLoginFragment)) {
                NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }
        }
    }

    /**
     * Watch history uses the same sign-in gate and duplicate check as the other library entries.
     */
    @OnClick(R.id.menu_watch_history)
    void onWatchHistory() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
        if (AppUtils.isLoggedIn()){
            if (!(fragment instanceof WatchHistoryFragment)) {
                NavigationHelper.openWatchHistoryFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }


        }else {
            if (!(fragment instanceof PreLoginFragment)) {
                NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }
        }
    }

    /**
     * Watch later uses the same sign-in gate and duplicate check; the drawer closes on every path.
     */
    @OnClick(R.id.menu_watch_later)
    void onWatchLater() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_holder);
        if (AppUtils.isLoggedIn()){
            if (!(fragment instanceof WatchLaterFragment)) {
                NavigationHelper.openWatchLaterFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }


        }else {
            if (!(fragment instanceof PreLoginFragment)) {
                NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
                closeDrawer();
            }else {
                closeDrawer();
            }
        }
    }

    /**
     * Downloads need no sign-in; when storage permission is requested under
     * DOWNLOADS_REQUEST_CODE, onRequestPermissionsResult calls openDownloads again once it is
     * granted.
     */
    @OnClick(R.id.menu_downloads)
    void onActionDownloads() {
        NavigationHelper.openDownloads(this);
        closeDrawer();
    }
    /**
     * Settings open through NavigationHelper; when this activity resumes, onResume checks the
     * theme and content flags.
     */
    @OnClick(R.id.menu_settings)
    void onMenuSettings() {
        NavigationHelper.openSettings(this);
        closeDrawer();
    }



    /**
     * Sharing leaves the drawer open, unlike every other drawer handler here.
     */
    @OnClick(R.id.menu_share)
    void onMenuShare() {
        SharedUtils.shareUrl(this);
    }


    @OnClick(R.id.menu_about)
    void onMenuAbout() {
        NavigationHelper.openAbout(this);
        closeDrawer();
    }

    /**
     * Closes the start-side drawer with animation; every drawer handler except share calls it.
     */
    public void closeDrawer(){
        drawerLayout.closeDrawer(GravityCompat.START, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // isChangingConfigurations is true when the activity is destroyed only to be recreated,
        // such as on rotation; saved state files are kept then so the new instance can restore
        // from them, and cleared on a real exit.
        if (!isChangingConfigurations()) {
            StateSaver.clearStateFiles();
        }
        // A receiver still waiting for the player start is unregistered here so it does not
        // outlive the activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // Disposing cancels pending account requests so their callbacks cannot reach destroyed
        // views; a disposed CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose();
        compositeDisposable.clear();

    }

    @Override
    protected void onResume() {
        // Localization is set up before super.onResume, ahead of the fragments' own resume.
        Localization.init();
        super.onResume();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each flag is reset before recreating, so the recreated activity reads false in its own
        // onResume and does not recreate again.
        if (preferences.getBoolean("key_theme_change", false)) {
            preferences.edit().putBoolean("key_theme_change", false).apply();
            NavigationHelper.recreateActivity(this);
        }
        // The content flag is handled the same way: reset first, then recreate.
        if (preferences.getBoolean("key_content_change", false)) {
            preferences.edit().putBoolean("key_content_change", false).apply();
            NavigationHelper.recreateActivity(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Return if launched from a launcher; only expand the player if it is open
            String action = intent.getAction();
            if ((action != null && action.equals(Intent.ACTION_MAIN)) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (PlayerHolder.getInstance().isPlayerOpen()) {
                    BottomSheetBehavior.from((FrameLayout) findViewById(R.id.fragment_player_holder))
                            .setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Returning here skips setIntent, so getIntent keeps returning the earlier intent.
                return;
            }
        }

        // Any other intent, such as a link or search request, becomes the current intent and is
        // routed by handleIntent.
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Keys go to the player fragment only while the sheet is open (neither hidden nor
        // collapsed); if it does not consume the key, the activity's default handling still runs.
        final Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.fragment_player_holder);
        if (fragment instanceof OnKeyDownListener && !bottomSheetHiddenOrCollapsed()) {
            return ((OnKeyDownListener) fragment).onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With the player sheet closed, the content fragment gets the first chance at the back
        // press.
        if (bottomSheetHiddenOrCollapsed()) {
            final Fragment fragment =
                    getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
            if (fragment instanceof BackPressable && ((BackPressable) fragment).onBackPressed()) {
                return;
            }
        } else {
            // With the sheet open, a BackPressable player fragment either handles back itself or,
            // when it declines, the sheet collapses; either way the press stops there and the back
            // stack is untouched. A non-BackPressable fragment falls through to the back-stack
            // logic below.
            final Fragment fragment =
                    getSupportFragmentManager().findFragmentById(R.id.fragment_player_holder);
            if (fragment instanceof BackPressable) {
                if (!((BackPressable) fragment).onBackPressed()) {
                    BottomSheetBehavior.from((FrameLayout) findViewById(R.id.fragment_player_holder))
                            .setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            }
        }

        // With one back-stack entry left, the task moves to the background instead of popping it,
        // so the activity and its last screen survive; for example back on a lone homepage hides
        // the app, while with two entries it pops to the previous screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If a storage permission was denied, offer to open the app settings
        for (final int r : grantResults) {
            // Any denial stops the whole loop, and the requested action does not resume. Only
            // the two storage request codes offer the settings dialog.
            if (r == PackageManager.PERMISSION_DENIED) {
                if (requestCode == PermissionHelper.DOWNLOADS_REQUEST_CODE
                        || requestCode == PermissionHelper.DOWNLOAD_DIALOG_REQUEST_CODE) {
                    // Open settings dialog to grant storage permission
                    DialogUtils.show(this, getString(R.string.storage_permission_title),
                            getString(R.string.storage_permission_message),
                            getString(R.string.storage_permission_open_settings),
                            (dialog, which) -> {
                                // The intent targets this package's details page through a package
                                // URI; FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            },
                            getString(R.string.cancel),
                            (dialog, which) -> dialog.cancel());
                }
                return;
            }
        }

        // All permissions granted: continue with the action that requested them
        if (requestCode == PermissionHelper.DOWNLOAD_DIALOG_REQUEST_CODE) {
            // This code came from the download button of the video detail fragment, which is found
            // in the player holder.
            Fragment fragment =
                    getSupportFragmentManager().findFragmentById(R.id.fragment_player_holder);
            // Acts only if the detail fragment is still in the player holder when the result
            // arrives; otherwise the grant is not followed up.
            if (fragment instanceof VideoDetailFragment) {
                VideoDetailFragment vdFragment = (VideoDetailFragment) fragment;
                vdFragment.openDownloadDialog();
            }
        } else if (requestCode == PermissionHelper.DOWNLOADS_REQUEST_CODE) {
            // Calls openDownloads again now that the permission is granted.
            NavigationHelper.openDownloads(this);
        } else if (requestCode == PermissionHelper.POST_NOTIFICATIONS_REQUEST_CODE) {
            // Notifications are allowed now: start the new-video check unless it already runs.
            NotificationHelper.INSTANCE.enqueueWork(this, ExistingPeriodicWorkPolicy.KEEP);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Menu
    ////////////////////////////////////////////////////////////////////////////

    private void onHomeButtonPressed() {
        // When the search fragment is open, the home button should not return to the home fragment
        if (!NavigationHelper.hasSearchFragmentInBackstack(getSupportFragmentManager())) {
            NavigationHelper.gotoHomepageFragment(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button; returning true marks the item handled so
        // it is not passed on.
        if (item.getItemId() == android.R.id.home) {
            onHomeButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Utils
    ////////////////////////////////////////////////////////////////////////////

    private void initFragments() {
        // A fresh start clears any leftover saved state. Only deep-link, channel settings and
        // notification intents replace the default homepage.
        StateSaver.clearStateFiles();
        if (getIntent() != null && (getIntent().hasExtra("key_link_type")
                || getIntent().hasExtra("channel_settings")
                || getIntent().hasExtra("notification_screen"))) {
            // The homepage is added first only when nothing is on the back stack, so the screen
            // handleIntent opens sits on top of it.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                NavigationHelper.openHomepageFragment(getSupportFragmentManager());
            }
            handleIntent(getIntent());
        } else {
            // A plain launch lands on the homepage.
            NavigationHelper.gotoHomepageFragment(getSupportFragmentManager());
        }
    }

    /**
     * Dispatches on extras in a fixed priority: key_link_type, then key_open_search,
     * channel_settings and notification_screen, else the homepage; an intent carrying both a link
     * type and a search request opens the link. Any exception thrown while navigating is caught
     * and dropped, leaving the current screen as it was.
     */
    private void handleIntent(final Intent intent) {
        try {
            if (intent.hasExtra("key_link_type")) {
                final String url = intent.getStringExtra("key_url");
                // A missing service id falls back to the default service constant; a missing title
                // is replaced below so fragments do not receive null.
                final int serviceId = intent.getIntExtra("key_service_id", Constants.YOUTUBE_SERVICE_ID);
                String title = intent.getStringExtra("key_title");
                if (title == null) {
                    title = "";
                }
                final StreamingService.LinkType linkType
                        = (StreamingService.LinkType) intent.getSerializableExtra("key_link_type");

                // A null link type, or one not listed below, opens nothing.
                if (linkType != null) {
                    switch (linkType) {
                        case STREAM:
                            final String playQueueCacheKey = intent
                                    .getStringExtra("play_queue_key");
                            // The queue is fetched from SerializedCache under the key carried in
                            // the intent; without a key the detail fragment gets a null queue.
                            final PlayQueue playQueue = playQueueCacheKey == null
                                    ? null
                                    : SerializedCache.getInstance()
                                    .take(playQueueCacheKey, PlayQueue.class);

                            // Defaults to false when the extra is absent.
                            final boolean switchingPlayers = intent.getBooleanExtra(
                                    "switching_players", false);

                            NavigationHelper.openVideoDetailFragment(getApplicationContext(),
                                    getSupportFragmentManager(), serviceId, url, title, playQueue,
                                    switchingPlayers);
                            // Only stream links are recorded as viewed, using the stream info the
                            // intent may carry.
                            viewedNotification(intent);
                            break;
                        case CHANNEL:
                            NavigationHelper.openChannelFragment(getSupportFragmentManager(),
                                    serviceId, url, title);
                            break;
                        case PLAYLIST:
                            NavigationHelper.openPlaylistFragment(getSupportFragmentManager(),
                                    serviceId, url, title);
                            break;
                    }
                }

            } else if (intent.hasExtra("key_open_search")) {
                final String searchString
                        = intent.getStringExtra("key_search_string");
                String searchQuery = searchString != null ? searchString : "";
                final int serviceId = intent.getIntExtra(
                        "key_service_id", Constants.YOUTUBE_SERVICE_ID);
                NavigationHelper.openSearchFragment(getSupportFragmentManager(), serviceId, searchQuery);


            }else if (intent.hasExtra("channel_settings")){

                // Channel settings and notifications are both gated on sign-in, sending signed-out
                // users to the pre-login screen.
                if (AppUtils.isLoggedIn()) {
                    NavigationHelper.openSubscriptionsFragment(getSupportFragmentManager());
                } else {
                    NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
                }

            }
            else if (intent.hasExtra("notification_screen")){
                if (AppUtils.isLoggedIn()) {
                    NavigationHelper.openNotificationFragment(getSupportFragmentManager());
                } else {
                    NavigationHelper.openPreLoginFragment(getSupportFragmentManager());
                }



            }


            else {
                // An intent with none of the recognised extras resets to the homepage.
                NavigationHelper.gotoHomepageFragment(getSupportFragmentManager());
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Reads the stream item from key_stream_info and records it in watch history; nothing happens
     * when the extra is absent.
     */
    private void viewedNotification(Intent intent) {
        StreamInfoItem item;
        // The typed getSerializableExtra overload exists only from API 33 (TIRAMISU); older
        // versions use the untyped call and a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            item = intent.getSerializableExtra("key_stream_info",StreamInfoItem.class);
        }else {
            item = (StreamInfoItem) intent.getSerializableExtra("key_stream_info");
        }
        if (item !=null) {
            // The id lookup and the viewed update both turn errors into completion through
            // onErrorComplete, so a failure leaves history unchanged without reaching the UI.
            recordManager.getStreamId(item)
                    .onErrorComplete()
                    .subscribe(streamId -> {
                        // The viewed update runs only once a stream id has been found.
                        if (streamId != null) {
                            recordManager.viewedStreamHistory(streamId, 1L)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorComplete()
                                    .subscribe();

                        }
                    }, throwable -> {

                    });
        }
    }

    private void openMiniPlayerIfMissing() {
        // An empty player holder means no detail fragment exists, so showing the mini player
        // cannot create a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_player_holder) == null) {
            // No minimized player, in other words no video detail fragment added
            NavigationHelper.showMiniPlayer(getSupportFragmentManager());
        }
    }

    /**
     * Ensures a mini player appears once a video plays: at once if the player is already open,
     * otherwise when the player-started broadcast arrives.
     */
    private void openMiniPlayerUponPlayerStarted() {
        if (getIntent().getSerializableExtra("key_link_type") == StreamingService.LinkType.STREAM) {
            // The video detail fragment is opened by the intent itself, so no mini player is added.
            return;
        }
        if (PlayerHolder.getInstance().isPlayerOpen()) {
            // The player is already running, so check right away whether the mini player is needed.
            openMiniPlayerIfMissing();
            return;
        }
        // Registered only when no player is open yet; it fires once, unregisters itself and clears
        // the field.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only the player-started action is acted on, matching the single action in the
                // filter below.
                if (Objects.equals(intent.getAction(), "com.tube.playtube.VideoDetailFragment.ACTION_PLAYER_STARTED")) {
                    openMiniPlayerIfMissing();
                    // The player has been added, so the receiver is no longer needed.
                    unregisterReceiver(broadcastReceiver);
                    broadcastReceiver = null;
                }
            }
        };
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tube.playtube.VideoDetailFragment.ACTION_PLAYER_STARTED");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, broadcastReceiver,
                intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Treats HIDDEN and COLLAPSED as closed, so EXPANDED, HALF_EXPANDED, DRAGGING and SETTLING
     * count as open. Back and key handling both rely on this: while the sheet is being dragged,
     * for example, back goes to the player fragment.
     */
    private boolean bottomSheetHiddenOrCollapsed() {
        final BottomSheetBehavior<FrameLayout> bottomSheetBehavior =
                BottomSheetBehavior.from((FrameLayout) findViewById(R.id.fragment_player_holder));
        final int bottomSheetState = bottomSheetBehavior.getState();
        return bottomSheetState == BottomSheetBehavior.STATE_HIDDEN
                || bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED;
    }
}
