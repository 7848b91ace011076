/*
 * Shows the signed-in account's name, email and avatar by requesting an account popup response
 * through Retrofit2 and walking its nested renderers, with a second overview request used only
 * when the header carries no email. On creation the current cookies are copied into shared
 * preferences under COOKIE_COPY. A fragment-result listener later either drops that copy or writes
 * it back as the live cookies, depending on the SWITCHED_ACCOUNT flag, and then reloads the
 * account. Progress and content visibility are toggled around each account request, and the error
 * panel is shown when the request fails. Menu taps open the playlist, watch history and
 * watch-later screens, and sign-out clears the WebView cookies before leaving. Each subscription
 * goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package free.tube.premium.videoder.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.models.request.account.AccountInfoRequest;
import free.tube.premium.videoder.models.request.account.AccountRequest;
import free.tube.premium.videoder.models.response.account.ActiveAccountHeaderRenderer;
import free.tube.premium.videoder.models.response.account.Header;
import free.tube.premium.videoder.models.response.account.MultiPageMenuRenderer;
import free.tube.premium.videoder.models.response.account.OpenPopupAction;
import free.tube.premium.videoder.models.response.account.Popup;
import free.tube.premium.videoder.models.response.account2.BodyText;
import free.tube.premium.videoder.models.response.account2.ContentsItem;
import free.tube.premium.videoder.models.response.account2.PageIntroductionRenderer;
import free.tube.premium.videoder.models.response.account2.TabRenderer;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class AccountFragment extends BaseFragment implements BackPressable {

    /**
     * Both constants are used through name(): SWITCHED_ACCOUNT_KEY is the fragment-result request
     * key, and SWITCHED_ACCOUNT is the boolean entry in the result bundle.
     */
    public enum Extra {
        SWITCHED_ACCOUNT,
        SWITCHED_ACCOUNT_KEY
    }

    /**
     * These fields are package-private because AccountFragment_ViewBinding assigns them directly.
     * They stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.user_email)
    TextView tvUserEmail;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.error_panel)
    View errorView;

    /**
     * Holds both the account request and the nested email request, so disposing it in onDestroy
     * cancels both.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cookie copy taken here is what the result listener restores when it reports that no
        // account switch happened.
        SharedPrefsHelper.setStringPrefs(activity, SharedPrefsHelper.Key.COOKIE_COPY.name(),
                AppUtils.getCookies());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account, container, false);
        // Binds the annotated fields and click handlers to this view. Until this runs, toolbar and
        // the other views are null and cannot be used.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        this.toolbar.setTitle(R.string.account_settings);
        // The toolbar's back arrow goes through onBackPressed, so it pops the back stack just like
        // the system back key.
        this.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The listener is tied to this fragment's lifecycle, so a result is handled only while the
        // fragment is active. Bundle.getBoolean returns false when the key is missing, so a result
        // without the flag is handled as no switch.
        getParentFragmentManager().setFragmentResultListener(AccountFragment.Extra.SWITCHED_ACCOUNT_KEY.name(), this, (s, bundle) -> {
            if (bundle.getBoolean(AccountFragment.Extra.SWITCHED_ACCOUNT.name())) {
                // After a switch the new account's cookies are the ones to keep, so the old copy
                // is discarded.
                SharedPrefsHelper.removePrefs(activity, SharedPrefsHelper.Key.COOKIE_COPY.name());
            } else {
                // Without a switch, the cookies copied in onCreate are put back as the live
                // cookies before the reload.
                AppUtils.saveCookies(SharedPrefsHelper.getStringPrefs(activity,
                        SharedPrefsHelper.Key.COOKIE_COPY.name()));
            }
            getAccount();
        });
        // This is the first load. Later reloads come only from the result listener above.
        getAccount();
    }

    /**
     * Every link in the response chain is null-checked. A missing link leaves the name, email and
     * avatar views as they were, without showing an error. Only the first action, first thumbnail
     * and similar first entries are read.
     */
    private void getAccount() {
        // doOnSubscribe shows the progress bar and hides the content. doOnTerminate runs on both
        // success and error, so the content is shown again either way.
        compositeDisposable.add(Retrofit2
                .restApi()
                .getAccount(new AccountRequest())
                .compose(Retrofit2.applySchedulers())
                .doOnSubscribe(disposable -> setProgressVisible(true))
                .doOnTerminate(() -> setProgressVisible(false))
                .subscribe(accountResponse -> {
                    if (accountResponse != null && accountResponse.getActions() != null && !accountResponse.getActions().isEmpty()) {
                        OpenPopupAction openPopupAction = accountResponse.getActions().get(0)
                                .getOpenPopupAction();
                        if (openPopupAction != null) {
                            Popup popup = openPopupAction.getPopup();
                            if (popup != null) {
                                MultiPageMenuRenderer multiPageMenuRenderer = popup
                                        .getMultiPageMenuRenderer();
                                if (multiPageMenuRenderer != null) {
                                    Header header = multiPageMenuRenderer.getHeader();
                                    if (header != null) {
                                        ActiveAccountHeaderRenderer activeAccountHeaderRenderer
                                                = header
                                                .getActiveAccountHeaderRenderer();
                                        if (activeAccountHeaderRenderer != null) {
                                            // When a name is present it is shown and also saved
                                            // through AppUtils.saveUserName.
                                            if (activeAccountHeaderRenderer.getAccountName() !=
                                                    null) {
                                                String userName = activeAccountHeaderRenderer
                                                        .getAccountName()
                                                        .getSimpleText();
                                                tvUserName.setText(userName);
                                                AppUtils.saveUserName(userName);
                                            }
                                            if (activeAccountHeaderRenderer.getEmail() != null) {
                                                String userEmail = activeAccountHeaderRenderer
                                                        .getEmail()
                                                        .getSimpleText();
                                                tvUserEmail.setText(userEmail);
                                                AppUtils.saveUserEmail(userEmail);
                                            } else {
                                                // The fallback request is not tied to
                                                // setProgressVisible, and its error handler does
                                                // nothing, so a failure here leaves the email view
                                                // unchanged. Its result arrives on its own, so the
                                                // avatar below may load before the email.
                                                compositeDisposable.add(Retrofit2.restApi()
                                                        .getAccountOverview(new AccountInfoRequest())
                                                        .compose(Retrofit2.applySchedulers())
                                                        .subscribe(accountOverviewResponse -> {
                                                            // Requires contents and the two-column renderer to
                                                            // be present, and a non-empty tab list whose first
                                                            // tab is non-null. Only that first tab is read.
                                                            if (accountOverviewResponse != null
                                                                    && accountOverviewResponse
                                                                    .getContents() != null
                                                                    && accountOverviewResponse
                                                                    .getContents()
                                                                    .getTwoColumnBrowseResultsRenderer()
                                                                    != null
                                                                    && accountOverviewResponse
                                                                    .getContents()
                                                                    .getTwoColumnBrowseResultsRenderer()
                                                                    .getTabs() != null
                                                                    && !accountOverviewResponse
                                                                    .getContents()
                                                                    .getTwoColumnBrowseResultsRenderer()
                                                                    .getTabs().isEmpty()
                                                                    && accountOverviewResponse
                                                                    .getContents()
                                                                    .getTwoColumnBrowseResultsRenderer()
                                                                    .getTabs().get(0) != null) {
                                                                TabRenderer tabRenderer
                                                                        = accountOverviewResponse
                                                                        .getContents()
                                                                        .getTwoColumnBrowseResultsRenderer()
                                                                        .getTabs().get(0)
                                                                        .getTabRenderer();
                                                                // The section list must exist before its contents
                                                                // are read. A null at any level ends the lookup
                                                                // silently.
                                                                if (tabRenderer != null
                                                                        && tabRenderer.getContent()
                                                                        != null
                                                                        && tabRenderer.getContent()
                                                                        .getSectionListRenderer()
                                                                        != null) {
                                                                    List<ContentsItem> contents =
                                                                            tabRenderer
                                                                                    .getContent()
                                                                                    .getSectionListRenderer()
                                                                                    .getContents();
                                                                    if (contents != null
                                                                            && !contents.isEmpty()) {

                                                                        ContentsItem contentsItem
                                                                                = contents.get(0);
                                                                        // Only the first section is used, and its
                                                                        // item-section contents must be non-empty before
                                                                        // index 0 is read.
                                                                        if (contentsItem != null
                                                                                && contentsItem
                                                                                .getItemSectionRenderer()
                                                                                != null
                                                                                && contentsItem
                                                                                .getItemSectionRenderer()
                                                                                .getContents()
                                                                                != null
                                                                                && !contentsItem
                                                                                .getItemSectionRenderer()
                                                                                .getContents()
                                                                                .isEmpty()) {
                                                                            PageIntroductionRenderer
                                                                                    pageIntroductionRenderer =
                                                                                    contentsItem
                                                                                            .getItemSectionRenderer()
                                                                                            .getContents()
                                                                                            .get(0)
                                                                                            .getPageIntroductionRenderer();
                                                                            if (pageIntroductionRenderer
                                                                                    != null) {
                                                                                BodyText bodyText =
                                                                                        pageIntroductionRenderer
                                                                                                .getBodyText();
                                                                                // At least two runs are needed, and the email is the
                                                                                // text of the run at index 1. For example, with runs
                                                                                // [r0, r1] the shown and saved email is r1's text.
                                                                                // With one run, nothing changes.
                                                                                if (bodyText != null
                                                                                        && bodyText
                                                                                        .getRuns()
                                                                                        != null
                                                                                        && bodyText
                                                                                        .getRuns()
                                                                                        .size()
                                                                                        > 1) {
                                                                                    String
                                                                                            userEmail =
                                                                                            bodyText
                                                                                                    .getRuns()
                                                                                                    .get(1)
                                                                                                    .getText();
                                                                                    tvUserEmail
                                                                                            .setText(userEmail);
                                                                                    AppUtils
                                                                                            .saveUserEmail(userEmail);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }, throwable -> {
                                                        }));
                                            }
                                            // The avatar step runs whether or not the email came
                                            // from the header. It needs a non-empty thumbnail list
                                            // and uses only the first entry's URL.
                                            if (activeAccountHeaderRenderer.getAccountPhoto() != null
                                                    && activeAccountHeaderRenderer
                                                    .getAccountPhoto()
                                                    .getThumbnails() != null
                                                    && !activeAccountHeaderRenderer
                                                    .getAccountPhoto()
                                                    .getThumbnails()
                                                    .isEmpty()) {
                                                String url = activeAccountHeaderRenderer
                                                        .getAccountPhoto()
                                                        .getThumbnails()
                                                        .get(0)
                                                        .getUrl();
                                                // The URL is saved through AppUtils before it is
                                                // loaded into imgUserAvatar with
                                                // ImageUtils.loadAvatar.
                                                AppUtils.saveUserAvatar(url);
                                                ImageUtils.loadAvatar(activity,
                                                        imgUserAvatar, url);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is reached on every successful response, including null or empty ones
                    // that updated nothing, so the error panel is hidden in all those cases.
                    errorView.setVisibility(View.GONE);
                }, throwable -> errorView.setVisibility(View.VISIBLE)));
    }

    /**
     * Keeps the progress bar and the content mutually exclusive. Exactly one of the two is visible
     * after each call.
     */
    private void setProgressVisible(boolean visible) {
        this.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.content.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.sign_out)
    void onSignOut() {
        // Cookie removal is asynchronous. AppUtils.signOut, the toast and leaving the screen all
        // run only in the completion callback, and its boolean result is not checked.
        CookieManager.getInstance().removeAllCookies(value -> {
            AppUtils.signOut();
            Toast.makeText(activity, R.string.sign_out_successfully,
                    Toast.LENGTH_SHORT).show();
            onBackPressed();
        });
    }

    @OnClick(R.id.menu_playlist)
    void onSavedPlaylist() {
        // Navigation goes through getFM(), the same fragment manager that onBackPressed pops.
        NavigationHelper.openLibraryPlaylistFragment(getFM());
    }

    @OnClick(R.id.menu_watch_history)
    void onWatchHistory() {
        NavigationHelper.openWatchHistoryFragment(getFM());
    }

    @OnClick(R.id.menu_watch_later)
    void onWatchLater() {
        NavigationHelper.openWatchLaterFragment(getFM());
    }

    @Override
    public boolean onBackPressed() {
        // It always returns true, reporting the back press as handled after popping this fragment.
        getFM().popBackStack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing also cancels a pending nested email request, so its callback cannot touch
        // views after destruction.
        this.compositeDisposable.dispose();
        this.compositeDisposable.clear();
    }
}
