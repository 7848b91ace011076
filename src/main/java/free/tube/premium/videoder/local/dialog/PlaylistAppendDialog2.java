/*
 * Dialog that lists the user's playlists for one video so each can be ticked to add or remove it,
 * with a button that opens the new-playlist dialog instead. onCreate makes the adapter and
 * restores the video id. onViewCreated attaches the adapter and then requests the playlists for
 * that id, and the first renderer in the response fills the adapter. The request's subscription
 * lives in a CompositeDisposable that onDestroy disposes.
 */
package free.tube.premium.videoder.local.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.request.playlists.GetAddToPlaylistsRequest;
import free.tube.premium.videoder.retrofit.Retrofit2;

import io.reactivex.disposables.CompositeDisposable;

public final class PlaylistAppendDialog2 extends DialogFragment {

    @BindView(R.id.playlist_list)
    RecyclerView playlistRecyclerView;

    private AddToPlaylistAdapter addToPlaylistAdapter;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set by getInstance before the dialog shows and restored from "video_id" after recreation; it
     * is the single id used both in the list request and for a new playlist.
     */
    private String videoId;

    /**
     * The video id is kept in a field and saved with the instance state, so a recreated dialog
     * reads it back in onCreate.
     */
    public static PlaylistAppendDialog2 getInstance(final String videoId) {
        final PlaylistAppendDialog2 dialog = new PlaylistAppendDialog2();
        dialog.setVideoId(videoId);
        return dialog;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated so that initRecyclerView always has an adapter
        // to attach.
        addToPlaylistAdapter = new AddToPlaylistAdapter();
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("video_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("video_id", videoId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final var view  = inflater.inflate(R.layout.dialog_playlists, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first so the list already has its adapter and layout manager when the playlists
        // arrive.
        initRecyclerView();

        getAddToPlaylist();
    }

    private void initRecyclerView() {
        playlistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistRecyclerView.setAdapter(addToPlaylistAdapter);
    }

    private void getAddToPlaylist() {

        final var request = new GetAddToPlaylistsRequest();
        request.videoIds.add(videoId);

        compositeDisposable.add(Retrofit2.restApi().getAddToPlaylists(request).compose(Retrofit2.applySchedulers())
                .subscribe(privatePlaylistsResponse -> {
                    // A null response, null contents or an empty contents list leaves the list
                    // empty; only the first content entry's renderer is used.
                    if (privatePlaylistsResponse != null && privatePlaylistsResponse.getContents() != null && !privatePlaylistsResponse.getContents().isEmpty()) {
                        final var addToPlaylistRenderer = privatePlaylistsResponse.getContents().get(0).getAddToPlaylistRenderer();
                        if (addToPlaylistRenderer != null) {
                            addToPlaylistAdapter.setItems(addToPlaylistRenderer.getPlaylists());
                        }
                    }
                }, throwable -> Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()));
    }

    @OnClick(R.id.newPlaylist)
    void onCreateNewPlaylist() {
        // This dialog closes before the creation dialog opens on the parent fragment manager; that
        // dialog gets the same video id, so the new playlist is created with this video in it.
        dismiss();
        final var playlistCreationDialog = PlaylistCreationDialog2.newInstance(videoId);
        playlistCreationDialog.show(getParentFragmentManager(), "PlaylistCreationDialog2");
    }

    @OnClick(R.id.done)
    void onDone() { dismiss(); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }
}
