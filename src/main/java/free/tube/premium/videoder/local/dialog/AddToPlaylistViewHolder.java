/*
 * Shows one playlist row in the add-to-playlist list and lets a tap on its checkbox add the video
 * to that playlist or remove it through the REST API. set fills in the title, the checkbox state
 * and a privacy icon from the playlist item. It then installs a checkbox listener that takes the
 * add or remove actions carried by that same item and sends them in a request. While a request
 * runs, setProgressVisible swaps the checkbox for the progress bar, and the outcome settles the
 * checkbox state and may show a toast.
 */
package free.tube.premium.videoder.local.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.request.playlists.AddToPlaylistRequest;
import free.tube.premium.videoder.models.response.playlists.addplaylist.ActionsItem;
import free.tube.premium.videoder.models.response.playlists.addplaylist.RunsItem;
import free.tube.premium.videoder.models.response.playlists.getplaylist.PlaylistsItem;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.ThemeHelper;
import free.tube.premium.videoder.util.recyclerview.AbstractViewHolder;

import io.reactivex.disposables.CompositeDisposable;

public class AddToPlaylistViewHolder extends AbstractViewHolder {

    @BindView(R.id.playlistName)
    MaterialTextView playlistName;

    @BindView(R.id.checkBox)
    MaterialCheckBox checkBox;

    @BindView(R.id.playlistType)
    ImageView playlistType;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Collects the subscriptions of the add and remove requests started from this row's checkbox.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AddToPlaylistViewHolder(ViewGroup parent) {
        super(parent, R.layout.add_to_playlist_item);
    }

    public void set(PlaylistsItem playlistsItem) {

        final var playlistAddToOptionRenderer = playlistsItem.getPlaylistAddToOptionRenderer();

        playlistName.setText(playlistAddToOptionRenderer.getTitle().getSimpleText());

        // The box is checked only when the item reports "ALL" for its selected videos; any other
        // value leaves it unchecked.
        checkBox.setChecked(playlistAddToOptionRenderer.getContainsSelectedVideos().equals("ALL"));

        // Only these three privacy values set an icon; any other value makes no setImageResource
        // call here.
        switch (playlistAddToOptionRenderer.getPrivacy()) {
            case "PRIVATE" -> playlistType.setImageResource(ThemeHelper.resolveResourceIdFromAttr(playlistType.getContext(), R.attr.lock));
            case "PUBLIC" -> playlistType.setImageResource(ThemeHelper.resolveResourceIdFromAttr(playlistType.getContext(), R.attr.ic_public));
            case "UNLISTED" -> playlistType.setImageResource(ThemeHelper.resolveResourceIdFromAttr(playlistType.getContext(), R.attr.unlisted));
        }

        checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {

            // isPressed is true only for a user tap, so the programmatic setChecked calls in set,
            // on success and on error do not send another request.
            if (compoundButton.isPressed()) {

                final var addToPlaylistRequest = new AddToPlaylistRequest();
                addToPlaylistRequest.playlistId = playlistsItem.getPlaylistAddToOptionRenderer().getPlaylistId();

                // The new state picks which endpoint's actions are sent: checked uses the add
                // endpoint and unchecked the remove endpoint, both read from the item bound in
                // this call.
                if (checked) {
                    addToPlaylistRequest.actions = playlistsItem.getPlaylistAddToOptionRenderer().getAddToPlaylistServiceEndpoint().getPlaylistEditEndpoint().getActions();
                } else {
                    addToPlaylistRequest.actions = playlistsItem.getPlaylistAddToOptionRenderer().getRemoveFromPlaylistServiceEndpoint().getPlaylistEditEndpoint().getActions();
                }

                // doOnSubscribe shows the progress bar before the request goes out, and
                // doOnTerminate hides it after either a result or an error.
                compositeDisposable.add(Retrofit2.restApi().addToPlaylist(addToPlaylistRequest).compose(Retrofit2.applySchedulers())
                        .doOnSubscribe(disposable -> setProgressVisible(true))
                        .doOnTerminate(() -> setProgressVisible(false))
                        .subscribe(addToPlaylistResponse -> {

                            // Only a STATUS_SUCCEEDED status confirms the change; any other status
                            // leaves the checkbox as the user set it and shows no toast.
                            if (addToPlaylistResponse != null && addToPlaylistResponse.getStatus().equals("STATUS_SUCCEEDED")) {

                                checkBox.setChecked(checked);

                                // Takes the first action that carries a popup; the toast text is
                                // that popup's runs joined by Localization.appendStrings.
                                final var openPopupAction = Stream.of(addToPlaylistResponse.getActions())
                                        .filter(actionsItem -> actionsItem.getOpenPopupAction() != null)
                                        .map(ActionsItem::getOpenPopupAction).findFirst()
                                        .orElse(null);


                                if (openPopupAction != null) {
                                    final var message = Localization.appendStrings(Stream.of(openPopupAction
                                            .getPopup().getNotificationActionRenderer().getResponseText().getRuns())
                                            .map(RunsItem::getText).toList());

                                    Toast.makeText(itemView.getContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, throwable -> {
                            // On failure the box flips back to its state before the tap, so a tap
                            // that checked it ends unchecked, and a generic error toast appears.
                            setProgressVisible(false);
                            checkBox.setChecked(!checked);
                            Toast.makeText(itemView.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }));
            }
        });
    }

    /**
     * The checkbox becomes INVISIBLE rather than GONE, so the row keeps its layout while the
     * progress bar shows in its place.
     */
    private void setProgressVisible(boolean visible) {
        checkBox.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
