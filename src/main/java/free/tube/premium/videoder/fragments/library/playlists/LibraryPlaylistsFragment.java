/*
 * Shows the account's saved playlists as a paged list with its own toolbar. initViews makes the
 * toolbar the activity's action bar and gives it a title. initListeners relies on that toolbar
 * being set, wires the up arrow, and sets a playlist click handler after the base class sets its
 * own. The first page comes from loadResult with forceLoad passed on, and later pages come from
 * loadMoreItemsLogic at currentNextPage. Both use the fixed playlists address.
 */
package free.tube.premium.videoder.fragments.library.playlists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;

import io.reactivex.Single;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;

/**
 * Screen listing the playlists saved in the signed-in account's library.
 */
public class LibraryPlaylistsFragment extends BaseListInfoFragment<LibraryPlaylistInfo> implements BackPressable {

    /**
     * Set in initViews and read in initListeners, so it stays null until the view exists.
     */
    private Toolbar toolbar;

    /**
     * Returns a new fragment on each call and takes no arguments, since the address it loads is
     * fixed.
     */
    public static LibraryPlaylistsFragment getInstance() {
        return new LibraryPlaylistsFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The layout must hold R.id.items_list, R.id.default_toolbar and R.id.empty_message, which
        // this class and the base class look up by id.
        return inflater.inflate(R.layout.fragment_watch_later, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar = rootView.findViewById(R.id.default_toolbar);
        // Routes through the AppCompat delegate, so onCreateOptionsMenu later finds this toolbar
        // as the support action bar.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.playlists);

        infoListAdapter.useMiniItemVariants(true);
        ((TextView) rootView.findViewById(R.id.empty_message))
                .setText(R.string.library_playlists_empty);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Set after setSupportActionBar, so the up arrow pops this screen instead of going home.
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
        // The account's own playlists open on the private playlist screen, not the public one.
        infoListAdapter.setOnPlaylistSelectedListener(new OnClickGesture<PlaylistInfoItem>() {
            @Override
            public void selected(final PlaylistInfoItem selectedItem) {
                // Opens with the item's own service id and url, not this fragment's serviceId.
                NavigationHelper.openPrivatePlaylistFragment(getFM(), selectedItem.getServiceId(),
                        selectedItem.getUrl(), selectedItem.getName());
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
                                    @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getSupportActionBar returns null when no action bar is set, so the settings are skipped
        // then.
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow whose clicks pop the back stack through the listener set in
            // initListeners.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected Single<LibraryPlaylistInfo> loadResult(final boolean forceLoad) {
        // forceLoad is handed to the helper, so a forced reload can be told apart from a first
        // load.
        return ExtractorHelper.getLibraryPlaylistInfo(serviceId, Constants.YOUTUBE_PLAYLISTS_URL,
                forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Reached only while currentNextPage is non-null; handleNextItems replaces it with the
        // result's next page.
        return ExtractorHelper.getMoreLibraryPlaylistItems(serviceId,
                Constants.YOUTUBE_PLAYLISTS_URL, currentNextPage);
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
