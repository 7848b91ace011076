/*
 * Fills a playlist row from a PlaylistInfoItem. InfoListAdapter creates this holder for the
 * playlist type and calls updateFromItem on each bind, which sets the title, uploader, count badge
 * and thumbnail and installs a click handler that passes the item to the builder's playlist
 * listener.
 */
package free.tube.premium.videoder.info_list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.info_list.InfoItemBuilder;
import free.tube.premium.videoder.util.ImageUtils;
import free.tube.premium.videoder.util.Localization;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;

/**
 * A playlist row: thumbnail with the video count on it, title and uploader.
 */
public class PlaylistInfoItemHolder extends InfoItemHolder {
    public final ImageView itemThumbnailView;
    public final TextView itemStreamCountView;
    public final TextView itemTitleView;
    public final TextView itemUploaderView;

    public PlaylistInfoItemHolder(final InfoItemBuilder infoItemBuilder, final ViewGroup parent) {
        super(infoItemBuilder, R.layout.list_playlist_item, parent);
        // These ids must exist in list_playlist_item; a missing one leaves its field null, and
        // updateFromItem would then throw.
        itemThumbnailView = itemView.findViewById(R.id.itemThumbnailView);
        itemStreamCountView = itemView.findViewById(R.id.itemStreamCountView);
        itemTitleView = itemView.findViewById(R.id.itemTitleView);
        itemUploaderView = itemView.findViewById(R.id.itemUploaderView);
    }

    @Override
    public void updateFromItem(final InfoItem infoItem) {
        // Other item kinds leave the row unchanged, still showing whatever an earlier bind set.
        if (!(infoItem instanceof PlaylistInfoItem)) {
            return;
        }
        final PlaylistInfoItem item = (PlaylistInfoItem) infoItem;

        itemTitleView.setText(item.getName());
        itemUploaderView.setText(item.getUploaderName());
        // Mixes and other endless playlists report a negative count, which is not shown.
        if (item.getStreamCount() >= 0) {
            // Example: a count of 0 is shown, because only negative counts are hidden.
            itemStreamCountView.setText(Localization.localizeStreamCount(
                    itemBuilder.getContext(), item.getStreamCount()));
            itemStreamCountView.setVisibility(View.VISIBLE);
        } else {
            itemStreamCountView.setVisibility(View.GONE);
        }

        ImageUtils.loadThumbnail(itemView.getContext(), itemThumbnailView, item.getThumbnails());

        // Installed again on every bind so the handler refers to the current item; the listener is
        // fetched at click time and may be null.
        itemView.setOnClickListener(view -> {
            if (itemBuilder.getOnPlaylistSelectedListener() != null) {
                itemBuilder.getOnPlaylistSelectedListener().selected(item);
            }
        });
    }
}
