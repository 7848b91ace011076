/*
 * Connects NotificationFragment to its inflated layout through ButterKnife. The constructor fills
 * toolbar and signInStateView and sends debounced clicks on button_sign_in to onSignIn; unbind
 * clears those fields and the listener.
 */
package free.tube.premium.videoder.fragments.notifications;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    private View buttonSignInView;

    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.default_toolbar, "field 'toolbar'", Toolbar.class);
        target.signInStateView = Utils.findRequiredView(source, R.id.sign_in_state_view, "field 'signInStateView'");
        View view;
        // The view is required, so a layout without button_sign_in makes the lookup fail with a
        // message naming onSignIn.
        view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'onSignIn'");
        buttonSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignIn();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.signInStateView = null;

        buttonSignInView.setOnClickListener(null);
        buttonSignInView = null;
    }
}
