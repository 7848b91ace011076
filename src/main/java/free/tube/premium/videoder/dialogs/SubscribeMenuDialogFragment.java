/*
 * Bottom sheet built from layout_menu_subscribe, with ButterKnife wiring its three rows to click
 * methods; no view is kept in a field. The all row calls removeIgnoreNotification, the none row
 * addIgnoreNotification, and the unsubscribe row unsubscribe. Each handler calls the listener,
 * then closes the sheet.
 */
package free.tube.premium.videoder.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import free.tube.premium.videoder.R;

/**
 * Channel bell menu: notify for all videos, for none, or unsubscribe. Each row tells the listener
 * and closes the menu.
 */
public class SubscribeMenuDialogFragment extends BottomSheetDialogFragment {

    public interface Listener {
        void removeIgnoreNotification();

        void addIgnoreNotification();

        void unsubscribe();
    }

    private final Listener listener;

    public SubscribeMenuDialogFragment(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_menu_subscribe, container, false);
        // The @OnClick targets are required by default, so ButterKnife throws here if the layout
        // lacks any of the three ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.all)
    void removeIgnoreNotification() {
        listener.removeIgnoreNotification();
        dismiss();
    }

    @OnClick(R.id.none)
    void addIgnoreNotification() {
        listener.addIgnoreNotification();
        dismiss();
    }

    @OnClick(R.id.unsubscribe)
    void unsubscribe() {
        listener.unsubscribe();
        dismiss();
    }
}
