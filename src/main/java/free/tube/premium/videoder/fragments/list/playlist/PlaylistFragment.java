/*
 * Displays a remote playlist and plays or shares it. getInstance stores the service id, URL and
 * name. initViews installs the toolbar as the action bar and adds a header row to the adapter.
 * initListeners wires that header's buttons. loadResult and loadMoreItemsLogic fetch the first
 * page and later pages through ExtractorHelper, continuing from the inherited currentNextPage.
 * handleResult fills the header from the loaded PlaylistInfo. initListeners and handleResult both
 * use toolbar and header, so they rely on initViews having set them.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.RemotePlaylistControlBinding;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.player.playqueue.PlaylistPlayQueue;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.ExtractorHelper;
import free.tube.premium.videoder.util.Localization;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.SharedUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Shows a public playlist as a list of its streams, titled with the playlist's name, under a
 * header with its uploader and count and the play-all and share actions.
 */
public class PlaylistFragment extends BaseListInfoFragment<PlaylistInfo> {

    /**
     * Set in initViews, and retitled in handleResult once the loaded name is known.
     */
    private Toolbar toolbar;
    /**
     * Header row bound to the remote-playlist controls; the adapter shows it above the streams.
     */
    private RemotePlaylistControlBinding header;

    /**
     * Only these three values are stored; the name serves as the first toolbar title until
     * handleResult replaces it.
     */
    public static PlaylistFragment getInstance(int serviceId, String url, String name) {
        PlaylistFragment instance = new PlaylistFragment();
        instance.setInitialData(serviceId, url, name);
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar = rootView.findViewById(R.id.default_toolbar);
        activity.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(name);
        // Inflated with itemsList as parent but not attached, so it gets the list's layout params
        // while the adapter places it through setHeader.
        header = RemotePlaylistControlBinding.inflate(getLayoutInflater(), itemsList, false);
        // Saving to the library is the signed-in playlist screen's action.
        header.actionAddPlaylist.setVisibility(View.GONE);
        infoListAdapter.useMiniItemVariants(true);
        infoListAdapter.setHeader(header.getRoot());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Set after setSupportActionBar, so the up arrow pops this screen instead of going home.
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
        // Plays the loaded streams from the first; the queue carries the next page.
        header.actionPlayPlaylist.setOnClickListener(view -> {
            final List<StreamInfoItem> streams = new ArrayList<>();
            // Copies the adapter's items in list order and casts each one to StreamInfoItem, as
            // the play queue takes only streams.
            for (final InfoItem item : infoListAdapter.getItemsList()) {
                streams.add((StreamInfoItem) item);
            }
            NavigationHelper.playOnMainPlayer(activity, new PlaylistPlayQueue(serviceId, url,
                    currentNextPage, streams, 0), false);
        });
        // currentInfo is read at click time, so the shared text is that of the last loaded
        // playlist, as "name" then "url" on two lines.
        header.actionSharePlaylist.setOnClickListener(view -> SharedUtils.shareUrl(activity,
                currentInfo.getName() + "\n" + currentInfo.getUrl()));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
                                    @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Without an action bar nothing is changed.
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, whose clicks the toolbar listener turns into a back-stack pop.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected Single<PlaylistInfo> loadResult(boolean forceLoad) {
        // forceLoad is passed to ExtractorHelper unchanged.
        return ExtractorHelper.getPlaylistInfo(serviceId, url, forceLoad);
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Continues from the inherited currentNextPage, so that must hold the page returned by the
        // previous load.
        return ExtractorHelper.getMorePlaylistItems(serviceId, url, currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Animates the list out over 100 ms while a load runs.
        AnimationUtils.animateView(itemsList, false, 100L);
    }

    @Override
    public void handleResult(@NonNull final PlaylistInfo result) {
        // The base class handles the result first; the play-button check below reads the adapter
        // afterwards.
        super.handleResult(result);
        // The name passed in may be empty (links opened from outside), so the loaded one is shown.
        toolbar.setTitle(result.getName());
        // A count of 0 still goes through localizeStreamCount; only a negative count is dropped,
        // leaving the uploader alone.
        header.playlistTitle.setText(result.getName());
        // Mixes have no count (-1); then only the uploader is shown.
        header.uploaderName.setText(Localization.concatenateStrings(result.getUploaderName(),
                result.getStreamCount() < 0 ? null
                        : Localization.localizeStreamCount(activity, result.getStreamCount())));
        // Disabled when the loaded list is empty, as the play handler would then build a queue
        // with no streams.
        header.actionPlayPlaylist.setEnabled(!infoListAdapter.getItemsList().isEmpty());
    }
}
