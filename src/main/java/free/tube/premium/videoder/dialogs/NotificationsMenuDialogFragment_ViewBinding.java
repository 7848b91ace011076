/*
 * Wires a NotificationsMenuDialogFragment to its inflated views: the constructor looks up two
 * required views, stores the text view in the fragment's field and attaches click listeners that
 * call the fragment's handlers. unbind later detaches them, and it can succeed only once per
 * binding.
 */
package free.tube.premium.videoder.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import free.tube.premium.videoder.R;

public class NotificationsMenuDialogFragment_ViewBinding implements Unbinder {
    private NotificationsMenuDialogFragment target;

    private View view7f0a038e;

    private View view7f0a019b;

    public NotificationsMenuDialogFragment_ViewBinding(final NotificationsMenuDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, quoting this description in its
        // message.
        view = Utils.findRequiredView(source, R.id.turn_off_notification_channel, "field 'turnOffNotificationChannel' and method 'turnOffNotificationFromChannel'");
        target.turnOffNotificationChannel = Utils.castView(view, R.id.turn_off_notification_channel, "field 'turnOffNotificationChannel'", TextView.class);
        // Kept so unbind can remove this listener later.
        view7f0a038e = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turnOffNotificationFromChannel();
            }
        });
        view = Utils.findRequiredView(source, R.id.hide_notification, "method 'hideNotification'");
        view7f0a019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideNotification();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationsMenuDialogFragment target = this.target;
        // A second unbind fails here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's reference to the view once it is unbound.
        target.turnOffNotificationChannel = null;

        view7f0a038e.setOnClickListener(null);
        view7f0a038e = null;
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
    }
}
