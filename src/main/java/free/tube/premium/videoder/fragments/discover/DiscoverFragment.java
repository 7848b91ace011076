package free.tube.premium.videoder.fragments.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;
import free.tube.premium.videoder.fragments.discover.adapter.ExploreViewPagerAdapter;

/**
 * Explore screen: a tab per discover category (music, news, sports, gaming).
 */
public class DiscoverFragment extends BaseFragment {

    /**
     * Kept from initViews so initListeners can set its navigation click.
     */
    private Toolbar toolbar;

    public static DiscoverFragment getInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the up arrow is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_discover, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar = rootView.findViewById(R.id.default_toolbar);
        // The toolbar becomes the activity's support action bar, which onCreateOptionsMenu then
        // configures.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.explore);

        final ViewPager viewPager = rootView.findViewById(R.id.view_pager);
        // Child fragment manager, so the tab fragments live and die with this screen.
        viewPager.setAdapter(new ExploreViewPagerAdapter(getChildFragmentManager(), activity));
        ((TabLayout) rootView.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Set after setSupportActionBar, so the up arrow pops this screen instead of going home.
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
                                    @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Null when no support action bar is set. The title and up arrow are then left alone.
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }
}
