package free.tube.premium.videoder.local;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BaseStateFragment;

/**
 * A list screen of database items in R.id.items_list. The adapter lives as long as the view: it is
 * null before initViews and after onDestroyView. N is the type of a further page (unused so far).
 */
public abstract class BaseLocalListFragment<I, N> extends BaseStateFragment<I> {

    protected LocalItemListAdapter itemListAdapter;
    protected RecyclerView itemsList;

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Created together with the view; resetFragment checks for null because a load can start
        // before initViews or after onDestroyView.
        itemListAdapter = new LocalItemListAdapter(activity);
        itemsList = rootView.findViewById(R.id.items_list);
        itemsList.setLayoutManager(new LinearLayoutManager(activity));
        itemsList.setAdapter(itemListAdapter);
    }

    @Override
    public void startLoading(final boolean forceLoad) {
        super.startLoading(forceLoad);
        // Every load, forced or not, clears the shown items first.
        resetFragment();
    }

    /**
     * Drops the shown items before a new load.
     */
    protected void resetFragment() {
        if (itemListAdapter != null) {
            itemListAdapter.clearStreamItemList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are dropped with the view, so resetFragment does nothing until initViews runs
        // again.
        itemsList = null;
        itemListAdapter = null;
    }
}
