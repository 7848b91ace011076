/*
 * Covers sign-in, the account screen, sign-out and the account switch, each driven through
 * MainActivity and its fragment_holder. Cookie state is read in two places: CookieManager's store
 * for the mobile YouTube origin, and the string AppUtils saves. signIn() fills the first with
 * persistent cookies and copies it into the second. Clicks go through click(), which idles the
 * main looper after each so the next click is taken. Fragment changes are awaited with
 * StandIn.idleUntil on the current fragment's type.
 */
package free.tube.premium.videoder.fragments.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.StandIn;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.library.history.WatchHistoryFragment;
import free.tube.premium.videoder.fragments.login.LoginFragment;
import free.tube.premium.videoder.fragments.login.PreLoginFragment;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.NavigationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * Sign-in, the account screen, sign-out and the account switch, each run from MainActivity
 * against the YouTube stand-in; the stand-in's account is "Juniper Vale".
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    /**
     * Origin used both to set and to read the account cookies.
     */
    private static final String YOUTUBE = "https://m.youtube.com/";
    /**
     * Two pairs joined by "; ", the form getCookie returns; AppUtils.getCookies must equal it
     * after a sign-in.
     */
    private static final String COOKIES = "SAPISID=standin_sapisid; LOGIN_INFO=standin_login";
    /**
     * The account name the header and the account screen must show.
     */
    private static final String NAME = "Juniper Vale";

    /** Puts the account cookies where Google's pages leave them: persistent, for YouTube. */
    private static void setAccountCookies() {
        // setCookie takes one cookie per call, hence the split on "; "; the Expires attribute is
        // what makes each one persistent.
        for (final String cookie : COOKIES.split("; ")) {
            CookieManager.getInstance().setCookie(YOUTUBE,
                    cookie + "; Expires=Fri, 01 Jan 2100 00:00:00 GMT");
        }
    }

    /** Signs in as LoginFragment stores it. */
    private static void signIn() {
        setAccountCookies();
        // AppUtils gets the same string CookieManager returns for YOUTUBE.
        AppUtils.saveCookies(CookieManager.getInstance().getCookie(YOUTUBE));
    }

    private static Fragment current(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static String text(final MainActivity activity, final int id) {
        final TextView view = activity.findViewById(id);
        // A missing view gives "" so poll conditions can run before the view exists.
        return view == null ? "" : view.getText().toString();
    }

    /** Clicks, then lets ButterKnife's debouncing listener take clicks again. */
    private static void click(final View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches the toolbar's navigation button by type: each direct ImageButton child of
     * default_toolbar is clicked, with no idle afterwards.
     */
    private static void clickNavigation(final View root) {
        final ViewGroup toolbar = root.findViewById(R.id.default_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void signInFromWatchLaterStoresTheCookiesAndTheHeaderShowsTheName() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();
        click(activity.findViewById(R.id.nav_drawer_menu));
        click(activity.findViewById(R.id.menu_watch_later));
        // Watch later without a signed-in account leads to PreLoginFragment.
        StandIn.idleUntil(() -> current(activity) instanceof PreLoginFragment);

        click(current(activity).requireView().findViewById(R.id.sign_in));
        StandIn.idleUntil(() -> current(activity) instanceof LoginFragment);
        final WebView webView = current(activity).requireView().findViewById(R.id.webView);
        // Only the prefix is checked, so any further query parameters may vary.
        assertTrue(shadowOf(webView).getLastLoadedUrl()
                .startsWith("https://accounts.google.com/ServiceLogin?service=youtube"));

        // Google's pages end on YouTube's mobile home with the account cookies set.
        setAccountCookies();
        // This cookie has no Expires, so it is a session cookie; the check below shows it is left
        // out of what AppUtils saves.
        CookieManager.getInstance().setCookie(YOUTUBE, "session_only=1");
        // Robolectric's WebView loads nothing, so the client is told by hand that the YouTube page
        // has finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, YOUTUBE);
        StandIn.idleUntil(() -> current(activity) instanceof PreLoginFragment);
        // After the page finishes, only the two persistent cookies are saved, in store order.
        assertEquals(COOKIES, AppUtils.getCookies());

        // Opening the drawer is what makes the header load the account name.
        activity.openDrawerMenu();
        StandIn.idleUntil(() -> NAME.equals(text(activity, R.id.username)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_avatar).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sign_in_icon).getVisibility());
    }

    @Test
    public void aSignInPageKeepsItsSessionCookiesForTheNextStep() throws Exception {
        StandIn.use();
        final MainActivity activity = StandIn.launch();
        NavigationHelper.openLoginFragment(activity.getSupportFragmentManager());
        // The check waits until the login fragment's WebView exists before it is used.
        StandIn.idleUntil(() -> activity.findViewById(R.id.webView) != null);
        final WebView webView = activity.findViewById(R.id.webView);

        // The e-mail step leaves a session cookie that the password step sends back.
        CookieManager.getInstance().setCookie("https://accounts.google.com/", "flow=step1");
        shadowOf(webView).getWebViewClient()
                .onPageFinished(webView, "https://accounts.google.com/signin/challenge/pwd");
        // On a Google accounts page in mid-sign-in, the finished page leaves the store's session
        // cookie in place.
        assertEquals("flow=step1", CookieManager.getInstance().getCookie("https://accounts.google.com/"));
    }

    @Test
    public void accountScreenShowsTheAccountAndSignOutClearsIt() throws Exception {
        StandIn.use();
        signIn();
        final HistoryRecordManager history =
                new HistoryRecordManager(RuntimeEnvironment.getApplication());
        // A stream row and one viewed entry are written before launch; blockingGet and
        // blockingAwait finish the writes first, so the last wait can see sign-out empty the
        // statistics.
        final long streamId = history.getStreamId(new StreamInfoItem(Constants.YOUTUBE_SERVICE_ID,
                Constants.VIDEO_BASE_URL + "PW_feeder01", "Building a tiny wooden bird feeder",
                StreamType.VIDEO_STREAM)).blockingGet();
        history.viewedStreamHistory(streamId, 1).blockingAwait();
        final MainActivity activity = StandIn.launch();
        // The avatar looked up on the home screen is shown only once the account is known, hence
        // the wait.
        final View homeAvatar = current(activity).requireView().findViewById(R.id.user_avatar);
        StandIn.idleUntil(() -> homeAvatar.getVisibility() == View.VISIBLE);

        click(homeAvatar);
        StandIn.idleUntil(() -> current(activity) instanceof AccountFragment
                && NAME.equals(text(activity, R.id.user_name)));
        assertEquals("juniper.vale@example.com", text(activity, R.id.user_email));
        // The e-mail is kept in AppUtils as well as shown.
        assertEquals("juniper.vale@example.com", AppUtils.getUserEmail());

        click(activity.findViewById(R.id.menu_watch_history));
        StandIn.idleUntil(() -> current(activity) instanceof WatchHistoryFragment);
        // After returning from watch history, progress_bar must be GONE before sign-out is
        // clicked.
        activity.getSupportFragmentManager().popBackStackImmediate();
        StandIn.idleUntil(() -> current(activity) instanceof AccountFragment
                && activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        click(activity.findViewById(R.id.sign_out));
        // Sign-out is awaited on three signs: the account screen left, the header back to the
        // sign-in label, and the history emptied.
        StandIn.idleUntil(() -> !(current(activity) instanceof AccountFragment)
                && activity.getString(R.string.sign_in).equals(text(activity, R.id.username))
                && history.getStreamStatistics().blockingFirst().isEmpty());
        // Both the cookie store and AppUtils end up with no cookies, and the user name is gone.
        assertNull(CookieManager.getInstance().getCookie(YOUTUBE));
        assertNull(AppUtils.getCookies());
        assertNull(AppUtils.getUserName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_icon).getVisibility());
    }

    @Test
    public void leavingTheSwitchScreenWithoutASwitchRestoresTheCookies() throws Exception {
        StandIn.use();
        signIn();
        final MainActivity activity = StandIn.launch();
        NavigationHelper.openAccountFragment(activity.getSupportFragmentManager());
        StandIn.idleUntil(() -> NAME.equals(text(activity, R.id.user_name)));

        NavigationHelper.openSwitchAccountFragment(activity.getSupportFragmentManager());
        StandIn.idleUntil(() -> activity.findViewById(R.id.webView) != null);
        final View root = current(activity).requireView();
        final WebView webView = root.findViewById(R.id.webView);
        // The switch screen loads the fixed switch-account URL from Constants.
        assertEquals(Constants.YOUTUBE_SWITCH_ACCOUNT_URL, shadowOf(webView).getLastLoadedUrl());
        // A chooser page that leaves other cookies behind.
        CookieManager.getInstance().setCookie("https://accounts.google.com/",
                "SID=other; Expires=Fri, 01 Jan 2100 00:00:00 GMT");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://accounts.google.com/");
        // When a page finishes, the switch screen saves the accounts page's cookie, so AppUtils
        // now holds only the other account's cookie.
        assertEquals("SID=other", AppUtils.getCookies());

        // Leaving by the toolbar's navigation button without completing a switch puts COOKIES back
        // into AppUtils.
        clickNavigation(root);
        StandIn.idleUntil(() -> current(activity) instanceof AccountFragment);
        assertEquals(COOKIES, AppUtils.getCookies());
    }

    @Test
    public void headerFallsBackToSignedOutWhenTheAccountMenuFails() throws Exception {
        // StandIn.useStopped() sets up this run; with account cookies saved, the header must still
        // end in the signed-out state.
        StandIn.useStopped();
        signIn();
        final MainActivity activity = StandIn.launch();
        final TextView username = activity.findViewById(R.id.username);
        // Blanked so that the wait sees only text written after the drawer opens.
        username.setText("");

        activity.openDrawerMenu();
        StandIn.idleUntil(() -> username.getText().length() > 0);
        assertEquals(activity.getString(R.string.sign_in), username.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.user_avatar).getVisibility());
    }
}
