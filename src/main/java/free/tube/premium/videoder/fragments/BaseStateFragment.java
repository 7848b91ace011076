package free.tube.premium.videoder.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.base.BaseFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A screen that loads one result of type I and shows it, or a loading, empty or error state. The
 * state views are looked up by their common ids and may be missing from a layout.
 */
public abstract class BaseStateFragment<I> extends BaseFragment {

    /**
     * True from startLoading until handleResult or onError clears it.
     */
    protected final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Each of these is null when the layout lacks its id. setVisible and the null checks allow for
     * that.
     */
    protected View emptyStateView;
    protected View loadingProgressBar;
    protected View errorPanelRoot;
    protected TextView errorTextView;
    protected View errorButtonRetry;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onViewCreated(@NonNull final View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        doInitialLoadLogic();
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        emptyStateView = rootView.findViewById(R.id.empty_state_view);
        loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
        errorPanelRoot = rootView.findViewById(R.id.error_panel);
        errorTextView = rootView.findViewById(R.id.error_message_view);
        errorButtonRetry = rootView.findViewById(R.id.error_button_retry);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (errorButtonRetry != null) {
            errorButtonRetry.setOnClickListener(view -> reloadContent());
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // The screen's own loading state replaces the pull indicator.
                swipeRefreshLayout.setRefreshing(false);
                reloadContent();
            });
        }
    }

    /**
     * Runs each time the view is created; screens that keep their result across view recreation
     * override it to show what they have instead of loading again.
     */
    protected void doInitialLoadLogic() {
        startLoading(true);
    }

    /**
     * Here this only raises the flag and ignores forceLoad. Subclasses override it to start the
     * actual load.
     */
    public void startLoading(final boolean forceLoad) {
        isLoading.set(true);
    }

    /**
     * Both the retry button and pull-to-refresh end here, and they always force a load.
     */
    public void reloadContent() {
        startLoading(true);
    }

    /**
     * Each show method hides the other two states, so only one of loading, empty or error is
     * visible.
     */
    public void showLoading() {
        setVisible(emptyStateView, false);
        setVisible(errorPanelRoot, false);
        setVisible(loadingProgressBar, true);
    }

    /**
     * Only the indicator is hidden. The empty and error views keep whatever state they had.
     */
    public void hideLoading() {
        setVisible(loadingProgressBar, false);
    }

    public void showEmptyState() {
        setVisible(loadingProgressBar, false);
        setVisible(errorPanelRoot, false);
        setVisible(emptyStateView, true);
    }

    public void showError(final String message) {
        setVisible(loadingProgressBar, false);
        setVisible(emptyStateView, false);
        if (errorTextView != null) {
            errorTextView.setText(message);
        }
        setVisible(errorPanelRoot, true);
    }

    /**
     * Subclasses call super to clear the flag and hide the indicator before showing the result.
     */
    public void handleResult(@NonNull final I result) {
        isLoading.set(false);
        hideLoading();
    }

    /**
     * Shows the error panel (its retry button reloads). Returns true when the error has been dealt
     * with, which is always the case here; it is only ignored once the view is gone.
     */
    protected boolean onError(final Throwable exception) {
        isLoading.set(false);
        // The flag is already cleared above even when the view is gone. Only the UI work is
        // skipped.
        if (getView() == null || isDetached() || isRemoving()) {
            return true;
        }
        showError(getString(R.string.something_went_wrong));
        return true;
    }

    /**
     * A null view is ignored. Hidden views use GONE, so they take no space.
     */
    private static void setVisible(final View view, final boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
