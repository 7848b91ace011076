/*
 * Shows the account's Watch later list as a paged list with its own toolbar, using view binding
 * for the layout. onCreateView keeps the binding so that initViews can reach the app bar and empty
 * message through it. initViews makes the toolbar the action bar, and initListeners relies on it
 * already being set. Both the first page and later pages come from the fixed Watch later address,
 * and forceLoad is passed on for the first.
 */
package free.tube.premium.videoder.fragments.library.watchlater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.FragmentWatchLaterBinding;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;

/**
 * Screen listing the signed-in account's Watch later playlist.
 */
public class WatchLaterFragment extends BaseListInfoFragment<WatchLaterInfo> implements BackPressable {

    /**
     * Set in initViews and read in initListeners, so it stays null until the view exists.
     */
    private Toolbar toolbar;
    /**
     * Set in onCreateView; initViews reads views from it, so onCreateView must run first.
     */
    private FragmentWatchLaterBinding binding;

    /**
     * Returns a new fragment on each call and takes no arguments, since the address it loads is
     * fixed.
     */
    public static WatchLaterFragment getInstance() {
        return new WatchLaterFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The layout must also hold R.id.items_list, which the base class looks up by id in
        // initViews.
        binding = FragmentWatchLaterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Found by id under the bound app bar rather than through a binding field.
        toolbar = binding.appbar.findViewById(R.id.default_toolbar);
        // Routes through the AppCompat delegate, so onCreateOptionsMenu later finds this toolbar
        // as the support action bar.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.watch_later);

        infoListAdapter.useMiniItemVariants(true);
        // Reached through the nested empty-state binding, replacing the layout's default text.
        binding.emptyStateView.emptyMessage.setText(R.string.watch_later_empty);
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
        // getSupportActionBar returns null when no action bar is set, so the settings are skipped
        // then.
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected Single<WatchLaterInfo> loadResult(final boolean forceLoad) {
        // forceLoad is handed to the helper, so a forced reload can be told apart from a first
        // load.
        return ExtractorHelper.getWatchLaterInfo(serviceId, Constants.YOUTUBE_WATCH_LATER_URL,
                forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Reached only while currentNextPage is non-null; handleNextItems replaces it with the
        // result's next page.
        return ExtractorHelper.getMoreWatchLaterItems(serviceId, Constants.YOUTUBE_WATCH_LATER_URL,
                currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the list while loading, so stale items are not shown.
        AnimationUtils.animateView(itemsList, false, 100);
    }

    @Override
    public boolean onBackPressed() {
        // Nothing of its own to undo: the activity pops the back stack.
        return false;
    }
}
