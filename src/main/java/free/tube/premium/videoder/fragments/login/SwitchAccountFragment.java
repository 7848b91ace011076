package free.tube.premium.videoder.fragments.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.account.AccountFragment;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;

/**
 * Screen for switching to another Google account: loads Google's account chooser in a WebView,
 * saves the cookies of each finished page and reports to AccountFragment, as LoginFragment does,
 * whether the account changed.
 */
public class SwitchAccountFragment extends BaseFragment implements BackPressable {

    private WebView webView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_switch_account, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Leaving by the toolbar reports no switch, so AccountFragment puts its saved cookies back.
        ((Toolbar) rootView.findViewById(R.id.default_toolbar))
                .setNavigationOnClickListener(view -> report(false));
        webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // On the last page only persistent cookies are saved, as in LoginFragment; earlier
                // pages keep their session cookies for the next step.
                final CookieManager cookieManager = CookieManager.getInstance();
                if (url.equals("https://m.youtube.com/")) {
                    cookieManager.removeSessionCookies(null);
                }
                AppUtils.saveCookies(cookieManager.getCookie(url));
                cookieManager.flush();
                // The chooser ends on the mobile home page once an account is chosen.
                if (url.equals("https://m.youtube.com/") && AppUtils.isLoggedIn()) {
                    report(true);
                }
            }
        });
        webView.loadUrl(Constants.YOUTUBE_SWITCH_ACCOUNT_URL);
    }

    private void report(final boolean switched) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(AccountFragment.Extra.SWITCHED_ACCOUNT.name(), switched);
        if (getFM() != null) {
            getFM().setFragmentResult(AccountFragment.Extra.SWITCHED_ACCOUNT_KEY.name(), bundle);
            getFM().popBackStack();
        }
    }

    /**
     * Back steps through the chooser's pages first, then leaves without a switch.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            report(false);
        }
        return true;
    }
}
