/*
 * Home screen fragment that shows the home feed list and its toolbar actions. Views are bound with
 * ButterKnife in onCreateView, and click handlers route either to NavigationHelper screens or to
 * MainActivity. The base list fragment drives loading. loadResult fetches the first page through
 * ExtractorHelper with an empty token, which means a plain home browse, and loadMoreItemsLogic
 * asks for the page held in currentNextPage.
 */
package free.tube.premium.videoder.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.ServiceHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

public class HomepageFragment extends BaseListInfoFragment<HomeInfo> {

    public static HomepageFragment getInstance() {
        return new HomepageFragment();
    }

    @BindView(R.id.user_avatar)
    public ImageView userAvatar;

    @BindView(R.id.action_login)
    public ImageButton actionLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding ties userAvatar, actionLogin and the @OnClick handlers to the inflated
        // fragment_home layout, so it must happen before any of them is used.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Asks the hosting activity for account state; the cast requires the fragment to be hosted
        // by MainActivity.
        super.initViews(rootView, savedInstanceState);
        ((MainActivity) activity).getAccount();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            // The home screen shows no up arrow in the action bar.
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @OnClick({R.id.action_login, R.id.user_avatar})
    void onActionLogin() {
        // Both the login button and the avatar lead here. Logged-in users go to the account
        // screen, and everyone else goes to the pre-login screen.
        if(AppUtils.isLoggedIn()) {
            NavigationHelper.openAccountFragment(getFM());
        } else {
            NavigationHelper.openPreLoginFragment(getFM());
        }
    }

    @OnClick(R.id.download)
    void onDownloads() {
        NavigationHelper.openDownloads(activity, true);
    }

    @OnClick(R.id.action_notifications)
    void onActionNotifications() {
        NavigationHelper.openNotificationFragment(getFM());
    }

    @OnClick(R.id.action_shorts)
    void onActionShorts() {
        NavigationHelper.openShortsFragment(getFM());
    }

    @OnClick({R.id.search_view, R.id.search})
    void onSearch() {
        NavigationHelper.openSearchFragment(getFM(), ServiceHelper.getSelectedServiceId(activity), "");
    }

    @OnClick(R.id.explore)
    void onExplore() {
        NavigationHelper.openDiscoverFragment(getFM());
    }

    @OnClick(R.id.nav_drawer_menu)
    void onNavDrawerMenu() {
        ((MainActivity) activity).openDrawerMenu();
    }

    @OnClick(R.id.floating_action_button)
    void onBackToTop() {
        // Returns the list to its first item.
        itemsList.scrollToPosition(0);
    }

    @Override
    protected Single<HomeInfo> loadResult(boolean forceLoad) {
        // Always starts from the plain home browse request, because the token passed is empty.
        return ExtractorHelper.getHomeInfo(serviceId, Constants.YOUTUBE_HOME_URL, "");
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // currentNextPage is the Page kept from the previous load, and continuation requests reuse
        // the same home URL.
        return ExtractorHelper.getMoreHomeItems(serviceId, Constants.YOUTUBE_HOME_URL,
                currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Besides the base loading state, the list is animated out of view over 100 ms.
        AnimationUtils.animateView(itemsList, false, 100L);
    }
}
