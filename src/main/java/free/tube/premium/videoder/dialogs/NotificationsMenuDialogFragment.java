/*
 * Bottom sheet built from layout_menu_notifications. ButterKnife binds the channel row to a field
 * and wires both rows to click methods. The uploaderName given to the constructor fills the
 * channel row's text. The listener receives the chosen action before the sheet closes.
 */
package free.tube.premium.videoder.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import free.tube.premium.videoder.R;

/**
 * Menu of one notification: hide it, or turn off notifications from its channel. Each row tells
 * the listener and closes the menu.
 */
public class NotificationsMenuDialogFragment extends BottomSheetDialogFragment {

    public interface Listener {
        void hideNotification();

        void turnOffNotificationFromChannel();
    }

    @BindView(R.id.turn_off_notification_channel)
    TextView turnOffNotificationChannel;

    private final String uploaderName;
    private final Listener listener;

    public NotificationsMenuDialogFragment(String uploaderName, Listener listener) {
        this.uploaderName = uploaderName;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_menu_notifications, container, false);
        // Binding must come before turnOffNotificationChannel is used below, as the field is null
        // until then.
        ButterKnife.bind(this, view);
        // The uploader name fills the format placeholder of turn_off_notifications_from.
        turnOffNotificationChannel.setText(getString(R.string.turn_off_notifications_from, uploaderName));
        return view;
    }

    @OnClick(R.id.turn_off_notification_channel)
    void turnOffNotificationFromChannel() {
        // The listener is called before dismiss, so it runs while the sheet is still attached.
        listener.turnOffNotificationFromChannel();
        dismiss();
    }

    @OnClick(R.id.hide_notification)
    void hideNotification() {
        listener.hideNotification();
        dismiss();
    }
}
