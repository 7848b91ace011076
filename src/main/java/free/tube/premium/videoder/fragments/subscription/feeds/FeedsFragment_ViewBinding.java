/*
 * Wires the feeds fragment's views. It sets the toolbar field and routes the floating action
 * button's clicks to onBackToTop. unbind clears both, and a second unbind call throws.
 */
package free.tube.premium.videoder.fragments.subscription.feeds;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class FeedsFragment_ViewBinding implements Unbinder {
    private FeedsFragment target;

    private View floatingActionButton;

    @UiThread
    public FeedsFragment_ViewBinding(final FeedsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
        // The description string names the bound method, and it appears in the error thrown when
        // the view id is not found.
        floatingActionButton = Utils.findRequiredView(source, R.id.floating_action_button, "method 'onBackToTop'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so quick
        // repeated taps scroll once.
        floatingActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToTop();
            }
        });
    }

    @Override
    public void unbind() {
        FeedsFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // The listener is removed, so the button no longer holds a reference to the fragment.
        floatingActionButton.setOnClickListener(null);
        floatingActionButton = null;
    }
}
