/*
 * Binds the fragment's annotated view fields and retry click to the inflated layout, and undoes
 * both in unbind. Each lookup requires the view to exist and, where a class is given, to have that
 * type; the quoted text names the field or method in the failure message. The retry button is kept
 * so that unbind can remove its listener.
 */
package free.tube.premium.videoder.fragments.discover;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class ExploreFragment_ViewBinding implements Unbinder {
    private ExploreFragment target;

    private View errorButtonRetryView;

    public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.items_list, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_state_view, "field 'emptyView'");
        target.errorView = Utils.findRequiredView(source, R.id.error_panel, "field 'errorView'");
        target.errorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message_view, "field 'errorMessageView'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The retry button is not a fragment field, so it is held here; the debouncing listener
        // ignores taps in quick succession, so onRetry is not fired twice by one burst.
        view = Utils.findRequiredView(source, R.id.error_button_retry, "method 'onRetry'");
        errorButtonRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind() {
        ExploreFragment target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the unbound views.
        target.recyclerView = null;
        target.progressBar = null;
        target.emptyView = null;
        target.errorView = null;
        target.errorMessageView = null;
        target.swipeRefreshLayout = null;

        errorButtonRetryView.setOnClickListener(null);
        errorButtonRetryView = null;
    }
}
