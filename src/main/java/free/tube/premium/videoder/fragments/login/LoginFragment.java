/*
 * Hosts an in-app WebView that runs the Google sign-in for YouTube and reports the outcome to the
 * fragment that opened it. initViews wires the toolbar and the page clients, then loads the
 * sign-in URL. Each finished page passes through handleCookiesFromUrl, which saves the WebView
 * cookies for that URL. When the WebView lands on the mobile YouTube home page while AppUtils
 * reports a login, the fragment fetches the feed, posts a SWITCHED_ACCOUNT result of true, pops
 * itself and reloads a visible homepage. The toolbar's back arrow instead posts false.
 */
package free.tube.premium.videoder.fragments.login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.fragments.home.HomepageFragment;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class LoginFragment extends BaseFragment implements BackPressable {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_indicator)
    LinearProgressIndicator progressIndicator;
    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Fills the three @BindView fields from rootView; initViews dereferences all of them, so
        // it needs a bound view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar.setTitle(R.string.sign_in);
        // Leaving by the navigation arrow reports SWITCHED_ACCOUNT as false, so the listener under
        // SWITCHED_ACCOUNT_KEY learns that no account change happened; with no fragment manager,
        // nothing is posted or popped.
        toolbar.setNavigationOnClickListener(v -> {
            AppUtils.hideSoftKeyboard(activity);
            final Bundle bundle = new Bundle();
            bundle.putBoolean(AccountFragment.Extra.SWITCHED_ACCOUNT.name(), false);
            if (getFM() != null) {
                getFM().setFragmentResult(AccountFragment.Extra.SWITCHED_ACCOUNT_KEY.name(), bundle);
                getFM().popBackStack();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false from both overloads keeps every navigation, including the sign-in
            // redirects, inside this WebView; newer Android versions call the request form and
            // older ones the string form.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return false;
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset to 0 on each page so the bar does not carry over from the previous page;
                // onProgressChanged then drives it until onPageFinished hides it.
                progressIndicator.setProgress(0);
                progressIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Cookies are saved on every finished page; the last page of the flow saves only
                // its persistent ones.
                handleCookiesFromUrl(url);
                progressIndicator.setProgress(100);
                progressIndicator.setVisibility(View.GONE);
                toolbar.setTitle(view.getTitle());
                toolbar.setSubtitle(url);
                // Reaching the mobile YouTube root while logged in marks the end of the flow; any
                // other page, or that page without a login, leaves the fragment open.
                if (url.equals("https://m.youtube.com/") && AppUtils.isLoggedIn()) {
                    fetchFeed();
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean(AccountFragment.Extra.SWITCHED_ACCOUNT.name(), true);
                    if (getFM() != null) {
                        getFM().setFragmentResult(AccountFragment.Extra.SWITCHED_ACCOUNT_KEY.name(), bundle);
                        // popBackStackImmediate runs the pop synchronously, so the lookup below
                        // sees the fragment now in fragment_holder rather than this one.
                        getFM().popBackStackImmediate();
                    }
                    final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
                    if (fragment instanceof HomepageFragment) {
                        ((HomepageFragment) fragment).reloadContent();
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressIndicator.setProgress(newProgress);
            }
        });

        // Page YouTube returns to once the Google sign-in has finished
        final String continueUrl = new Uri.Builder()
                .scheme("https")
                .authority("www.youtube.com")
                .appendPath("signin")
                .appendQueryParameter("action_handle_signin", "true")
                .appendQueryParameter("app", "desktop")
                .appendQueryParameter("hl", "en")
                .appendQueryParameter("next", "https://www.youtube.com/")
                .build()
                .toString();

        // Uri.encode escapes the continue URL's own ?, & and = so they stay inside the continue
        // parameter instead of splitting the outer query string.
        final String passiveUrlStr = "https://accounts.google.com/ServiceLogin?service=youtube&uilel=3&passive=true&continue=" + Uri.encode(continueUrl) + "&hl=en&ec=65620";

        webView.loadUrl(passiveUrlStr);
    }

    private void fetchFeed() {
        // Runs the feed request on the io scheduler and handles the result on the main thread. The
        // first related item's video ID is stored as the last seen one; a null or empty list, or a
        // failure swallowed by the empty error consumer, leaves the stored ID unchanged.
        ExtractorHelper.getFeedsInfo(Constants.YOUTUBE_SERVICE_ID, Constants.YOUTUBE_FEEDS_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedsInfo -> {
                    final List<StreamInfoItem> relatedItems = feedsInfo.getRelatedItems();
                    if (relatedItems == null || relatedItems.isEmpty()) return;
                    PreferenceHelper.INSTANCE.setLastSeenVideoId(AppUtils.getVideoId(relatedItems.get(0).getUrl()));
                }, e -> {
                });
    }

    /**
     * On the flow's last page session cookies are removed before reading, so only persistent
     * cookies for the URL are read and saved; earlier pages keep them for the later sign-in steps.
     */
    private void handleCookiesFromUrl(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (url.equals("https://m.youtube.com/")) {
            cookieManager.removeSessionCookies(null);
        }
        String rawCookieList = cookieManager.getCookie(url);
        // flush writes the in-memory cookie store to persistent storage so the cookies outlast the
        // process.
        cookieManager.flush();
        AppUtils.saveCookies(rawCookieList);
    }

    @Override
    public boolean onBackPressed() {
        AppUtils.hideSoftKeyboard(activity);
        // Returning true means the WebView consumed the back press by going to its previous page;
        // false leaves the press to the caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
