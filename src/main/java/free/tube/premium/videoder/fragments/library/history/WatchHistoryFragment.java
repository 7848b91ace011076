/*
 * Shows the watch history list on top of the shared list-fragment base, which loads the first page
 * through loadResult and later pages through loadMoreItemsLogic. Its toolbar becomes the action
 * bar, and its menu offers a clear-history action: after the user confirms a dialog, a REST call
 * clears the history, and on success the list is emptied. handleResult uses the menu reference
 * saved in onCreateOptionsMenu to hide that action when there is nothing to clear. Pending clear
 * calls are held in a CompositeDisposable that is disposed when the fragment is destroyed.
 */
package free.tube.premium.videoder.fragments.library.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.models.request.history.WatchHistoryRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.dialog.DialogUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import org.schabi.newpipe.extractor.ListExtractor;

public class WatchHistoryFragment extends BaseListInfoFragment<HistoryInfo> implements BackPressable {

    @BindView(R.id.default_toolbar)
    Toolbar toolbar;

    @BindView(R.id.empty_message)
    TextView emptyMessage;

    /**
     * Saved in onCreateOptionsMenu and null until then; handleResult checks it because a result
     * can arrive before the menu exists.
     */
    private Menu menu;

    /**
     * Holds clear-history subscriptions so onDestroy can cancel any still running.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static WatchHistoryFragment getInstance() {
        return new WatchHistoryFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the clear-history item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_watch_history, container, false);
        // Binds toolbar and emptyMessage, which initViews and initListeners dereference, so
        // binding must come first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Installing the toolbar as the support action bar is what makes the action bar settings
        // and up-button selections in this class apply to it.
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.watch_history);

        infoListAdapter.useMiniItemVariants(true);
        emptyMessage.setText(R.string.watch_history_empty);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
                                    @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        inflater.inflate(R.menu.menu_watch_history, menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_item_clear_history) {
            // A new request is built on each menu click and is sent only if the dialog is
            // confirmed.
            WatchHistoryRequest request = new WatchHistoryRequest();

            // The REST call starts only from the confirm button; its subscription goes into
            // compositeDisposable so destroying the fragment cancels it.
            DialogUtils.show(activity,
                    getString(R.string.clear_history_dialog_title),
                    getString(R.string.clear_history_dialog_message),
                    getString(R.string.clear_views_history_title),
                    (dialog, which) ->  compositeDisposable.add(
                            Retrofit2.restApi()
                                    .clearWatchHistory(request)
                                    .compose(Retrofit2.applySchedulers())
                                    .subscribe(responseBody -> {
                                        Toast.makeText(activity, R.string.watch_history_cleared,
                                                Toast.LENGTH_SHORT).show();

                                        // On success the list is emptied locally and the empty
                                        // state shown, without reloading from the server.
                                        infoListAdapter.clearStreamItemList();
                                        showEmptyState();

                                    }, throwable -> Toast.makeText(activity,
                                            R.string.error_to_clear_watch_history,
                                            Toast.LENGTH_SHORT).show())
                    ),
                    getString(R.string.cancel),
                    (dialog, which) -> dialog.dismiss());
        }

        // Both handled branches still fall through to the superclass, so its handling runs for
        // every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Single<HistoryInfo> loadResult(final boolean forceLoad) {
        // The first page and later pages both use the fixed history URL; later pages also pass
        // currentNextPage, the Page built from the last continuation.
        return ExtractorHelper.getWatchHistoryInfo(serviceId,
                Constants.YOUTUBE_HISTORY_URL);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        return ExtractorHelper.getMoreWatchHistoryItems(serviceId,
                Constants.YOUTUBE_HISTORY_URL,
                currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Animates the list out while loading, so stale items do not show behind the loading
        // indicator.
        AnimationUtils.animateView(itemsList, false, 100);
    }

    @Override
    public void handleResult(@NonNull final HistoryInfo result) {
        super.handleResult(result);

        // Clear history is shown only when the adapter holds items; for example, an empty history
        // hides it.
        if (menu != null) {
            menu.findItem(R.id.menu_item_clear_history)
                    .setVisible(!infoListAdapter.getItemsList().isEmpty());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops this fragment off the back stack and returns true to mark the back press as
        // handled.
        getFM().popBackStack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending clear-history requests so their callbacks cannot reach the adapter or
        // activity of a destroyed fragment.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
