/*
 * Wraps the watch-history screen's layout, whose root is a CoordinatorLayout, and holds typed
 * references to its app bar, list, progress bar, swipe-refresh container and two nested bindings
 * for the empty-state and error panels. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child in turn and creates an instance only when every lookup
 * succeeds. Otherwise it throws with the missing view's name.
 */
package free.tube.premium.videoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import free.tube.premium.videoder.R;

public final class FragmentWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LayoutEmptyViewBinding emptyStateView;

  @NonNull
  public final ErrorRetryBinding errorPanel;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after all six children were found non-null.
   */
  private FragmentWatchHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LayoutEmptyViewBinding emptyStateView,
      @NonNull ErrorRetryBinding errorPanel, @NonNull RecyclerView itemsList,
      @NonNull ProgressBar loadingProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyStateView = emptyStateView;
    this.errorPanel = errorPanel;
    this.itemsList = itemsList;
    this.loadingProgressBar = loadingProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_watch_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // This bind runs before the error-panel lookup, so any exception it raises comes ahead of
      // the later checks.
      LayoutEmptyViewBinding binding_emptyStateView = LayoutEmptyViewBinding.bind(emptyStateView);

      id = R.id.error_panel;
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      ErrorRetryBinding binding_errorPanel = ErrorRetryBinding.bind(errorPanel);

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other type makes this throw
      // ClassCastException.
      return new FragmentWatchHistoryBinding((CoordinatorLayout) rootView, appbar,
          binding_emptyStateView, binding_errorPanel, itemsList, loadingProgressBar,
          swipeRefreshLayout);
    }
    // If, say, the list view is absent, id holds the items_list id and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
