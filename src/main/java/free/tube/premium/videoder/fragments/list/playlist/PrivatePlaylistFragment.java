/*
 * Shows one playlist as a scrolling list with a header holding its title, uploader, video count
 * and play, save and share buttons. The base list fragment loads the playlist and later pages
 * through ExtractorHelper, and each result is passed to handleResult, which fills the header,
 * stores the playlist id and then fetches the playlist header over the REST client. That header's
 * privacy value and editable flag set the save button's icon and enabled state, whether the delete
 * menu item shows, and the isToggled flag that the save button reads. Every network call is held
 * in one CompositeDisposable, which is disposed in onDestroy.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.textview.MaterialTextView;
import com.grack.nanojson.JsonObject;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.models.request.playlists.DeletePlaylistRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistInfoRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistRequest;
import free.tube.premium.videoder.player.playqueue.PlayQueue;
import free.tube.premium.videoder.player.playqueue.PlaylistPlayQueue;
import free.tube.premium.videoder.retrofit.Retrofit2;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedPrefsHelper;
import free.tube.premium.videoder.util.SharedUtils;
import free.tube.premium.videoder.util.ThemeHelper;
import free.tube.premium.videoder.util.dialog.DialogUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.utils.JsonUtils;

/**
 * Also handles the back key itself through BackPressable, popping its own fragment manager's back
 * stack instead of leaving that to the activity.
 */
public class PrivatePlaylistFragment extends BaseListInfoFragment<PrivatePlaylistInfo> implements BackPressable {

    private MaterialTextView playlistName;
    private MaterialTextView uploadName;
    private ImageView actionAddPlaylist;
    private ImageView actionSharePlaylist;
    private View actionPlayPlaylist;
    /**
     * Set in onCreateOptionsMenu and read later by the getPlaylistInfo callback, which shows or
     * hides the delete item.
     */
    private Menu menu;
    /**
     * Refreshed from every loaded result in handleResult; while it is empty, the header fetch,
     * save or remove, and delete all do nothing.
     */
    public String playlistId;
    public boolean isEditable;
    /**
     * Each of these three flags compares the same privacy string against a different value, so at
     * most one of them is true after a header fetch.
     */
    private boolean isPrivate;
    private boolean isPublic;
    private boolean isUnlisted;
    /**
     * Whether the playlist is saved in the user's library: it picks remove or save on the next
     * tap, and it changes only when a save or remove call succeeds.
     */
    private boolean isToggled;

    private Toolbar mToolbar;
    /**
     * Owns every pending request made by this fragment, so a single dispose in onDestroy stops all
     * of their callbacks.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * setInitialData receives the service id, url and name before the fragment is attached.
     */
    public static PrivatePlaylistFragment getInstance(int serviceId, String url, String name) {
        PrivatePlaylistFragment instance = new PrivatePlaylistFragment();
        instance.setInitialData(serviceId, url, name);
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View root = inflater.inflate(R.layout.fragment_playlist, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        mToolbar = rootView.findViewById(R.id.default_toolbar);
        // Registering the toolbar as the support action bar is what lets onCreateOptionsMenu find
        // it and inflate the playlist menu into it.
        activity.getDelegate().setSupportActionBar(mToolbar);

        // The header is inflated against itemsList but not attached, so it gets list layout
        // params, and it is then handed to the adapter as its header row.
        final View headerRootLayout = getLayoutInflater().inflate(R.layout.remote_playlist_control, itemsList, false);
        playlistName = headerRootLayout.findViewById(R.id.playlistTitle);
        uploadName = headerRootLayout.findViewById(R.id.uploaderName);
        actionAddPlaylist = headerRootLayout.findViewById(R.id.actionAddPlaylist);
        actionSharePlaylist = headerRootLayout.findViewById(R.id.actionSharePlaylist);
        actionPlayPlaylist = headerRootLayout.findViewById(R.id.actionPlayPlaylist);

        infoListAdapter.useMiniItemVariants(true);
        infoListAdapter.setHeader(headerRootLayout);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The toolbar arrow pops the back stack, the same path the back key takes.
        mToolbar.setNavigationOnClickListener(view -> onPopBackStack());
        // The queue starts at index 0 and holds only the items already loaded into the adapter.
        actionPlayPlaylist.setOnClickListener(view -> NavigationHelper.playOnMainPlayer(activity, getPlayQueue(), false));
        actionAddPlaylist.setOnClickListener(view -> addOrRemovePlaylist());
    }

    /**
     * Reads the playlist header and turns its privacy and editable fields into the save button's
     * state and the delete item's visibility; it needs playlistId, which handleResult sets just
     * before calling it.
     */
    private void getPlaylistInfo() {
        if (!TextUtils.isEmpty(playlistId)) {
            PlaylistInfoRequest playlistInfoRequest = new PlaylistInfoRequest();
            // The info request addresses the playlist by its browse id, which is the bare playlist
            // id with "VL" put in front: an id of "PLabc" is sent as "VLPLabc".
            playlistInfoRequest.browseId = "VL" + playlistId;
            compositeDisposable.add(
                    Retrofit2
                            .restApi()
                            .getPlaylistInfo(playlistInfoRequest)
                            .compose(Retrofit2.applySchedulers())
                            .subscribe(responseBody -> {
                                try {
                                    JsonObject jsonObject = JsonUtils.toJsonObject(responseBody.string());
                                    // When the response lacks this header, the empty-object branch
                                    // below hides both the delete item and the save button.
                                    JsonObject headerObject = jsonObject
                                            .getObject("header")
                                            .getObject("playlistHeaderRenderer");
                                    if (!headerObject.isEmpty()) {
                                        isPrivate = headerObject
                                                .getString("privacy")
                                                .equals("PRIVATE");
                                        isPublic = headerObject
                                                .getString("privacy")
                                                .equals("PUBLIC");
                                        isUnlisted = headerObject
                                                .getString("privacy")
                                                .equals("UNLISTED");
                                        isEditable = headerObject
                                                .getBoolean("isEditable");

                                        // Private playlists get the lock icon, unlisted ones the
                                        // unlisted icon, and editable public ones the public icon.
                                        // In all three the button is disabled and delete is shown,
                                        // so only a public playlist the user cannot edit can be
                                        // saved or removed.
                                        if (isPrivate) {
                                            menu.findItem(R.id.menu_item_delete_playlist).setVisible(true);
                                            actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.lock));
                                            actionAddPlaylist.setEnabled(false);
                                        } else if (isPublic) {
                                            if (isEditable) {
                                                menu.findItem(R.id.menu_item_delete_playlist).setVisible(true);
                                                actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.ic_public));
                                                actionAddPlaylist.setEnabled(false);
                                            } else {
                                                menu.findItem(R.id.menu_item_delete_playlist).setVisible(false);
                                                // The save button's toggle state tells whether this
                                                // playlist is already in the library. For example,
                                                // isToggled true shows the check icon, and the next
                                                // tap then removes the playlist.
                                                JsonObject saveButton = headerObject
                                                        .getObject("saveButton")
                                                        .getObject("toggleButtonRenderer");
                                                isToggled = saveButton.getBoolean("isToggled");
                                                actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, isToggled ? R.attr.ic_playlist_check : R.attr.ic_playlist_add));
                                                actionAddPlaylist.setEnabled(true);
                                            }
                                        } else if (isUnlisted) {
                                            menu.findItem(R.id.menu_item_delete_playlist).setVisible(true);
                                            actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.unlisted));
                                            actionAddPlaylist.setEnabled(false);
                                        }
                                    } else {
                                        menu.findItem(R.id.menu_item_delete_playlist).setVisible(false);
                                        actionAddPlaylist.setVisibility(View.GONE);
                                    }
                                } catch (ParsingException | IOException e) {
                                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                }
                            }, throwable -> {
                                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            })
            );
        }
    }

    /**
     * Saves or removes the playlist from the library when signed in. When signed out, the first
     * tap shows a sign-in dialog and records that it was asked, and every later tap opens the
     * pre-login screen directly.
     */
    private void addOrRemovePlaylist() {
        if (AppUtils.isLoggedIn()) {
            if (!TextUtils.isEmpty(playlistId)) {
                PlaylistRequest.Target target = new PlaylistRequest.Target();
                target.playlistId = playlistId;

                PlaylistRequest playlistRequest = new PlaylistRequest();
                playlistRequest.target = target;

                // The current toggle state chooses the call: a saved playlist is removed and an
                // unsaved one is saved.
                if (isToggled) {
                    compositeDisposable.add(
                            Retrofit2
                                    .restApi()
                                    .removePlaylist(playlistRequest)
                                    .compose(Retrofit2.applySchedulers())
                                    .subscribe(responseBody -> {
                                                // The flag and icon flip only on success, so after a
                                                // failed call the next tap retries the same action.
                                                isToggled = false;
                                                actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.ic_playlist_add));
                                                Toast.makeText(activity, getString(R.string.removed_playlist_from_library), Toast.LENGTH_SHORT)
                                                        .show();
                                            },
                                            throwable -> {
                                                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                            })
                    );
                } else {
                    compositeDisposable.add(
                            Retrofit2
                                    .restApi()
                                    .savePlaylist(playlistRequest)
                                    .compose(Retrofit2.applySchedulers())
                                    .subscribe(responseBody -> {
                                                isToggled = true;
                                                actionAddPlaylist.setImageResource(ThemeHelper.resolveResourceIdFromAttr(activity, R.attr.ic_playlist_check));
                                                Toast.makeText(activity, getString(R.string.saved_playlist_to_library), Toast.LENGTH_SHORT)
                                                        .show();
                                            },
                                            throwable -> {
                                                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                            })
                    );
                }
            }
        } else {
            // Once the dialog has been shown, it is skipped and the user goes straight to the
            // pre-login screen.
            if (SharedPrefsHelper.getBooleanPrefs(activity, SharedPrefsHelper.Key.SUBSCRIBE_DIALOG_ASKED.name())) {
                NavigationHelper.openPreLoginFragment(getFM());
                return;
            }
            DialogUtils.show(activity,
                    getString(R.string.save_playlist_dialog_title),
                    getString(R.string.save_playlist_dialog_message),
                    getString(R.string.sign_in),
                    (d, w) -> NavigationHelper.openPreLoginFragment(getFM()),
                    getString(R.string.cancel),
                    (d, w) -> d.cancel());
            // Recorded as soon as the dialog is shown, whether the user picks sign in or cancel.
            SharedPrefsHelper.setBooleanPrefs(activity, SharedPrefsHelper.Key.SUBSCRIBE_DIALOG_ASKED.name(), true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar supportActionBar = activity.getDelegate().getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }
        inflater.inflate(R.menu.menu_playlist, menu);
        // Kept for getPlaylistInfo, which sets the delete item's visibility once the header has
        // loaded.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_item_delete_playlist) {
            DialogUtils.show(activity,
                    getString(R.string.delete_playlist_dialog_title),
                    getString(R.string.delete_playlist_dialog_message),
                    getString(R.string.delete),
                    (d, w) -> deletePlaylist(),
                    getString(R.string.cancel),
                    (d, w) -> d.cancel());
        }

        // The base result is returned even when an item was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes the user's playlist after the dialog is confirmed; on success it shows a toast and
     * leaves this screen through onBackPressed.
     */
    private void deletePlaylist() {
        if (!TextUtils.isEmpty(playlistId)) {
            DeletePlaylistRequest deletePlaylistRequest = new DeletePlaylistRequest();
            deletePlaylistRequest.playlistId = playlistId;
            compositeDisposable.add(
                    Retrofit2
                            .restApi()
                            .deleteOwnPlaylist(deletePlaylistRequest)
                            .compose(Retrofit2.applySchedulers())
                            .subscribe(responseBody -> {
                                        Toast.makeText(activity, R.string.playlist_deleted, Toast.LENGTH_SHORT).show();
                                        onBackPressed();
                                    },
                                    throwable -> Toast.makeText(activity, R.string.error_to_delete_playlist, Toast.LENGTH_SHORT).show())
            );
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Load and handle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected boolean onError(Throwable exception) {
        // The base class shows the error panel, whose retry button loads again.
        return super.onError(exception);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Fetches the page that follows currentNextPage for the same service and url.
        return ExtractorHelper.getMorePrivatePlaylistItems(serviceId, url, currentNextPage);
    }

    @Override
    protected Single<PrivatePlaylistInfo> loadResult(boolean forceLoad) {
        // forceLoad is passed to ExtractorHelper unchanged.
        return ExtractorHelper.getPrivatePlaylistInfo(serviceId, url, forceLoad);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The list is hidden with a 100 ms animation while the loading view shows.
        AnimationUtils.animateView(itemsList, false, 100L);
    }

    @Override
    public void handleResult(final PrivatePlaylistInfo result) {
        super.handleResult(result);

        // The listener is set again for each result, so sharing always uses the latest name and
        // url, joined on two lines.
        actionSharePlaylist.setOnClickListener(view -> SharedUtils.shareUrl(activity, result.getName() + "\n" + result.getUrl()));
        // The id must be stored before getPlaylistInfo runs, because that method returns without
        // doing anything while the id is empty.
        playlistId = result.getId();
        getPlaylistInfo();

        playlistName.setText(result.getName());
        // A count of zero or less shows "∞ videos"; otherwise, for example, 12 becomes the
        // localized count text.
        String videoCount = result.getStreamCount() <= 0 ? "∞ videos" : Localization.localizeStreamCount(activity, result.getStreamCount());

        // With no uploader name, only the count is shown; otherwise the name and count are joined
        // by Localization.
        if (TextUtils.isEmpty(result.getUploaderName())) {
            uploadName.setText(videoCount);
        } else {
            uploadName.setText(Localization.concatenateStrings(result.getUploaderName(), videoCount));
        }

        // An empty adapter disables the play button and tints it dark, because an empty queue
        // would have nothing to play.
        if (infoListAdapter.getItemsList().isEmpty()) {
            actionPlayPlaylist.setEnabled(false);
            actionPlayPlaylist.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dark)));
        } else {
            actionPlayPlaylist.setEnabled(true);
            actionPlayPlaylist.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.youtube_primary_color)));
        }
    }

    private PlayQueue getPlayQueue() {
        return getPlayQueue(0);
    }

    /**
     * Only stream items are kept, so index counts positions in this filtered list, not in the
     * adapter. The next page is passed along so the queue can fetch more items beyond those
     * loaded.
     */
    private PlayQueue getPlayQueue(final int index) {
        final List<StreamInfoItem> streamItems = new ArrayList<>();
        for (InfoItem item : infoListAdapter.getItemsList()) {
            if (item instanceof StreamInfoItem) streamItems.add((StreamInfoItem) item);
        }

        return new PlaylistPlayQueue(
                currentInfo.getServiceId(),
                currentInfo.getUrl(),
                currentInfo.getNextPage(),
                streamItems,
                index);
    }

    private void onPopBackStack() {
        // getFM may return null, for example when the fragment is not attached; in that case
        // nothing is popped.
        if (getFM() != null) {
            getFM().popBackStack();
        }
    }

    @Override
    public boolean onBackPressed() {
        onPopBackStack();
        // Returning true marks the back press as consumed, so the activity does not handle it
        // again.
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing stops pending requests, so their callbacks do not touch the views or show
        // toasts after the fragment is destroyed.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
