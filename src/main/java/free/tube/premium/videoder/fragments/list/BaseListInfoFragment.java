package free.tube.premium.videoder.fragments.list;

import androidx.annotation.NonNull;

import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.Constants;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;

/**
 * A list screen fed by a ListInfo: loadResult gives the first page, loadMoreItemsLogic the page
 * at currentNextPage. The result is kept, so a recreated view shows it again without loading.
 */
public abstract class BaseListInfoFragment<I extends ListInfo<?>>
        extends BaseListFragment<I, ListExtractor.InfoItemsPage> {

    /**
     * The default service, unless setInitialData sets another.
     */
    protected int serviceId = Constants.YOUTUBE_SERVICE_ID;
    protected String name;
    protected String url;

    /**
     * Kept when the view is recreated. doInitialLoadLogic shows it again instead of loading.
     */
    protected I currentInfo;
    protected Page currentNextPage;
    /**
     * One request at a time. A first load and a next-page load share this field, and each new one
     * disposes the one before.
     */
    private Disposable currentWorker;

    /**
     * Must be called before the first load, because loadResult in subclasses reads these fields.
     */
    protected void setInitialData(final int serviceId, final String url, final String name) {
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    @Override
    protected void doInitialLoadLogic() {
        if (currentInfo == null) {
            startLoading(false);
        } else {
            // The adapter still holds its items, so handleResult keeps the pages loaded since.
            handleResult(currentInfo);
        }
    }

    @Override
    public void startLoading(final boolean forceLoad) {
        super.startLoading(forceLoad);
        // A load starts from scratch: the old items and pages are dropped.
        currentInfo = null;
        currentNextPage = null;
        infoListAdapter.clearStreamItemList();
        showLoading();
        // Drops a running request so that its result cannot land after the new one.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        // Fetched on an io thread and handled on the main thread, where the adapter and views are
        // touched.
        currentWorker = loadResult(forceLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, this::onError);
    }

    protected abstract Single<I> loadResult(boolean forceLoad);

    protected abstract Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic();

    @Override
    protected void loadMoreItems() {
        // Set before subscribing, so the scroll listener does not start a second request
        // meanwhile.
        isLoading.set(true);
        // This also drops a running first load, since both share currentWorker.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        currentWorker = loadMoreItemsLogic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNextItems, this::onError);
    }

    @Override
    protected boolean hasMoreItems() {
        // Null before the first result and after the last page.
        return currentNextPage != null;
    }

    /**
     * Fills the list from the result unless it already holds items, which is the case when a
     * recreated view shows the kept result again (then the pages loaded since stay as they are).
     */
    @Override
    public void handleResult(@NonNull final I result) {
        super.handleResult(result);
        currentInfo = result;
        if (infoListAdapter.getItemsList().isEmpty()) {
            currentNextPage = result.getNextPage();
            infoListAdapter.addInfoItemList(result.getRelatedItems());
        }
        // Checked again after adding, because the result itself may hold no items.
        if (infoListAdapter.getItemsList().isEmpty()) {
            showEmptyState();
        } else {
            AnimationUtils.animateView(itemsList, true, 200);
        }
    }

    @Override
    public void handleNextItems(final ListExtractor.InfoItemsPage result) {
        super.handleNextItems(result);
        // A null next page ends paging.
        currentNextPage = result.getNextPage();
        infoListAdapter.addInfoItemList(result.getItems());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending result from reaching the fragment after it is destroyed.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
    }
}
