/*
 * Connects a SubscribeMenuDialogFragment's three required views to its handlers: the all and none
 * views call removeIgnoreNotification and addIgnoreNotification, and the unsubscribe view calls
 * unsubscribe. No fragment fields are assigned; each view is kept here only so unbind can detach
 * its listener.
 */
package free.tube.premium.videoder.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class SubscribeMenuDialogFragment_ViewBinding implements Unbinder {
    private SubscribeMenuDialogFragment target;

    private View view7f0a0061;

    private View view7f0a0270;

    private View view7f0a0394;

    public SubscribeMenuDialogFragment_ViewBinding(final SubscribeMenuDialogFragment target, View source) {
        this.target = target;

        View view;
        // Construction throws if any of the three ids is missing from source, so a layout lacking
        // one fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.all, "method 'removeIgnoreNotification'");
        view7f0a0061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeIgnoreNotification();
            }
        });
        view = Utils.findRequiredView(source, R.id.none, "method 'addIgnoreNotification'");
        view7f0a0270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addIgnoreNotification();
            }
        });
        view = Utils.findRequiredView(source, R.id.unsubscribe, "method 'unsubscribe'");
        view7f0a0394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unsubscribe();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners hold the constructor's target parameter, not the field, so nulling target
        // above does not stop them; clearing each listener does.
        view7f0a0061.setOnClickListener(null);
        view7f0a0061 = null;
        view7f0a0270.setOnClickListener(null);
        view7f0a0270 = null;
        view7f0a0394.setOnClickListener(null);
        view7f0a0394 = null;
    }
}
