package free.tube.premium.videoder.fragments.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BaseStateFragment;
import free.tube.premium.videoder.info_list.InfoListAdapter;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;

import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * A list screen of InfoItems in R.id.items_list. I is the first result, N a further page; the next
 * page is asked for when the list is scrolled near its end.
 */
public abstract class BaseListFragment<I, N> extends BaseStateFragment<I> {

    /** Rows from the end of the list at which the next page is asked for. */
    private static final int LOAD_MORE_THRESHOLD = 3;

    /**
     * Created in onAttach, before initViews sets it on itemsList. Subclasses call it in initViews
     * and initListeners.
     */
    protected InfoListAdapter infoListAdapter;
    /**
     * Null until initViews runs.
     */
    protected RecyclerView itemsList;

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Made once per fragment, so the items survive the view being destroyed and recreated.
        if (infoListAdapter == null) {
            infoListAdapter = new InfoListAdapter(activity);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses add their menus in onCreateOptionsMenu, which is only called with this set.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        itemsList = rootView.findViewById(R.id.items_list);
        // Must stay a LinearLayoutManager, because the scroll listener casts to it.
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        itemsList.setAdapter(infoListAdapter);
    }

    @Override
    protected void initListeners() {
        // Listeners set here can be replaced by a subclass after super.initListeners, as the
        // library playlists screen does.
        super.initListeners();
        infoListAdapter.setOnStreamSelectedListener(new OnClickGesture<StreamInfoItem>() {
            @Override
            public void selected(final StreamInfoItem selectedItem) {
                NavigationHelper.openVideoDetailFragment(activity, getFM(),
                        selectedItem.getServiceId(), selectedItem.getUrl(),
                        selectedItem.getName(), null, false);
            }
        });
        infoListAdapter.setOnChannelSelectedListener(new OnClickGesture<ChannelInfoItem>() {
            @Override
            public void selected(final ChannelInfoItem selectedItem) {
                NavigationHelper.openChannelFragment(getFM(), selectedItem.getServiceId(),
                        selectedItem.getUrl(), selectedItem.getName());
            }

            @Override
            public void reloadData() {
                // Called after a channel row unsubscribed, so the list drops that channel.
                reloadContent();
            }
        });
        infoListAdapter.setOnPlaylistSelectedListener(new OnClickGesture<PlaylistInfoItem>() {
            @Override
            public void selected(final PlaylistInfoItem selectedItem) {
                NavigationHelper.openPlaylistFragment(getFM(), selectedItem.getServiceId(),
                        selectedItem.getUrl(), selectedItem.getName());
            }
        });
        itemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx,
                                   final int dy) {
                // Also called with 0, 0 after items are laid out, so a first page that does not
                // fill the screen still leads to the next one.
                final LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 20 items, the next page is asked for once position 17 is visible. On an
                // empty list findLastVisibleItemPosition gives -1, which is at least 0 - 3, so the
                // count check stops a load there. isLoading keeps a second request from starting
                // while one runs.
                if (layoutManager != null && layoutManager.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition()
                        >= layoutManager.getItemCount() - LOAD_MORE_THRESHOLD
                        && !isLoading.get() && hasMoreItems()) {
                    // isLoading is set by loadMoreItems and cleared in handleNextItems.
                    loadMoreItems();
                }
            }
        });
    }

    /**
     * Must set isLoading, or each scroll event near the end starts another request.
     */
    protected abstract void loadMoreItems();

    /**
     * False on the last page, which stops further requests.
     */
    protected abstract boolean hasMoreItems();

    /**
     * Overrides must call super, or isLoading stays set and paging stops.
     */
    public void handleNextItems(final N result) {
        isLoading.set(false);
    }
}
