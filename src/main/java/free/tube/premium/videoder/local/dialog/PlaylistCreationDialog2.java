/*
 * Dialog that asks for a playlist name and creates a new playlist containing one video through the
 * REST API. newInstance sets the video id and a fresh CompositeDisposable. onCreateDialog restores
 * the id after recreation, binds the name field and builds a Material alert whose Create button
 * reads the name and calls onCreatePlaylist. A successful response may carry a popup whose text is
 * shown as a toast, and a failed request shows a generic error toast.
 */
package free.tube.premium.videoder.local.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.request.playlists.CreateNewPlaylistRequest;
import free.tube.premium.videoder.models.response.playlists.createplaylist.ActionsItem;
import free.tube.premium.videoder.models.response.playlists.createplaylist.RunsItem;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.Localization;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class PlaylistCreationDialog2 extends DialogFragment {

    /**
     * Saved in onSaveInstanceState under "video_id" and read back in onCreateDialog, the same key
     * PlaylistAppendDialog2 uses.
     */
    private String videoId;

    @BindView(R.id.playlist_name)
    TextInputEditText playlistName;

    /**
     * Replaced by newInstance; a dialog recreated by the system keeps this one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static PlaylistCreationDialog2 newInstance(final String videoId) {
        final PlaylistCreationDialog2 dialog = new PlaylistCreationDialog2();
        dialog.setVideoId(videoId);
        dialog.setDisposables(new CompositeDisposable());
        return dialog;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setDisposables(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("video_id", videoId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog recreated by the system gets its video id back from the Bundle.
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("video_id");
        }

        final var view = View.inflate(getContext(), R.layout.dialog_playlist_name, null);
        // ButterKnife.bind sets playlistName from this inflated view; the Create button reads that
        // field later.
        ButterKnife.bind(this, view);

        // The context is taken from the inflated view and passed on, so the response toasts do not
        // depend on the fragment still being attached.
        final Context context = view.getContext();

        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.create_new_playlist)
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.create, (dialog, which) -> {

                    // An empty name sends no request; the alert still closes, because alert dialog
                    // buttons dismiss the dialog after their click handler runs.
                    final var name = Objects.requireNonNull(playlistName.getText()).toString();

                    if (!TextUtils.isEmpty(name)) {
                        onCreatePlaylist(context, name, disposables);
                    }
                }).create();
    }

    /**
     * Sends one request with the typed title and the single video id, and adds its subscription to
     * the given CompositeDisposable.
     */
    private void onCreatePlaylist(Context context, String name, CompositeDisposable compositeDisposable) {

        final var request = new CreateNewPlaylistRequest();
        request.title = name;
        request.videoIds.add(videoId);

        compositeDisposable.add(Retrofit2.restApi().createNewPlaylist(request).compose(Retrofit2.applySchedulers())
                .subscribe(response -> {
                    // Only the first action that carries a popup is used, and its runs are joined
                    // by Localization.appendStrings into the toast text; with no popup, nothing is
                    // shown.
                    final var openPopupAction = Stream.of(response.getActions())
                            .filter(actionsItem -> actionsItem.getOpenPopupAction() != null)
                            .map(ActionsItem::getOpenPopupAction).findFirst().orElse(null);

                    if (openPopupAction != null) {
                        final var message = Localization.appendStrings(Stream.of(openPopupAction.getPopup()
                                .getNotificationActionRenderer().getResponseText().getRuns())
                                .map(RunsItem::getText).toList());

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()));
    }
}
