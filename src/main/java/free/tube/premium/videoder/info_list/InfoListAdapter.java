/*
 * Keeps the items in infoItemList, shifted down one position when a header view is set, and maps
 * each position to a view type: header, full or mini video row, channel row, playlist row, or an
 * empty view for other kinds. onCreateViewHolder builds the holder for a type. onBindViewHolder
 * either fills an InfoItemHolder from its item or moves the header view into the header frame.
 * Click listeners go to one shared InfoItemBuilder that every row holder reads. Items are only
 * appended or cleared as a whole, and each change sends the matching notify call.
 */
package free.tube.premium.videoder.info_list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.info_list.holder.ChannelMiniInfoItemHolder;
import free.tube.premium.videoder.info_list.holder.InfoItemHolder;
import free.tube.premium.videoder.info_list.holder.PlaylistInfoItemHolder;
import free.tube.premium.videoder.info_list.holder.StreamInfoItemHolder;
import free.tube.premium.videoder.util.OnClickGesture;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Rows for a list of InfoItems (videos, channels, playlists), with an optional header view above
 * them. Item kinds without a row are shown as empty rows.
 */
public class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These type ids are compared only within this adapter; HEADER_TYPE is returned only for
     * position 0, and only while a header is set.
     */
    private static final int HEADER_TYPE = 0;
    private static final int STREAM_HOLDER_TYPE = 1;
    private static final int MINI_STREAM_HOLDER_TYPE = 2;
    private static final int CHANNEL_HOLDER_TYPE = 3;
    private static final int PLAYLIST_HOLDER_TYPE = 4;
    private static final int UNKNOWN_TYPE = 5;

    private final InfoItemBuilder infoItemBuilder;
    /**
     * getItemsList returns this list itself, so changes made through it send no notify calls.
     */
    private final List<InfoItem> infoItemList = new ArrayList<>();
    /**
     * Read in getItemViewType and not notified on change, so a new value affects only rows bound
     * afterwards.
     */
    private boolean useMiniVariant = false;
    private View header = null;

    public InfoListAdapter(final Context context) {
        infoItemBuilder = new InfoItemBuilder(context);
    }

    public void setOnStreamSelectedListener(final OnClickGesture<StreamInfoItem> listener) {
        infoItemBuilder.setOnStreamSelectedListener(listener);
    }

    public void setOnChannelSelectedListener(final OnClickGesture<ChannelInfoItem> listener) {
        infoItemBuilder.setOnChannelSelectedListener(listener);
    }

    public void setOnPlaylistSelectedListener(final OnClickGesture<PlaylistInfoItem> listener) {
        infoItemBuilder.setOnPlaylistSelectedListener(listener);
    }

    /**
     * True shows videos as compact rows with a small thumbnail beside the text, false (the
     * default) with a full-width thumbnail above it.
     */
    public void useMiniItemVariants(final boolean useMiniItemVariants) {
        this.useMiniVariant = useMiniItemVariants;
    }

    public void addInfoItemList(final List<? extends InfoItem> data) {
        // Null or empty data inserts nothing and sends no notification.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Example: with a header and 20 items, 10 new ones are reported as inserted at positions
        // 21 through 30.
        final int offset = infoItemList.size() + headerCount();
        infoItemList.addAll(data);
        notifyItemRangeInserted(offset, data.size());
    }

    public void clearStreamItemList() {
        // Returning early avoids a needless full rebind; a set header stays in place.
        if (infoItemList.isEmpty()) {
            return;
        }
        infoItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows the view above the items; null removes it.
     */
    public void setHeader(final View header) {
        // Setting the same view again does nothing; any change rebinds everything, since the
        // header shifts every item's position by one.
        if (this.header != header) {
            this.header = header;
            notifyDataSetChanged();
        }
    }

    public List<InfoItem> getItemsList() {
        return infoItemList;
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return infoItemList.size() + headerCount();
    }

    @Override
    public int getItemViewType(final int position) {
        // Example: with a header, position 0 is the header and position 3 reads infoItemList index
        // 2.
        if (position < headerCount()) {
            return HEADER_TYPE;
        }
        final InfoItem item = infoItemList.get(position - headerCount());
        if (item instanceof StreamInfoItem) {
            // Only videos have a mini variant; channels use the same mini row in both modes.
            return useMiniVariant ? MINI_STREAM_HOLDER_TYPE : STREAM_HOLDER_TYPE;
        } else if (item instanceof ChannelInfoItem) {
            return CHANNEL_HOLDER_TYPE;
        } else if (item instanceof PlaylistInfoItem) {
            return PLAYLIST_HOLDER_TYPE;
        }
        return UNKNOWN_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int type) {
        switch (type) {
            case HEADER_TYPE:
                // The header view is moved into this frame on bind, so a header that was shown
                // by an earlier holder or list can be shown again.
                final FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(frame) { };
            case STREAM_HOLDER_TYPE:
                return new StreamInfoItemHolder(infoItemBuilder, R.layout.list_stream_item, parent);
            case MINI_STREAM_HOLDER_TYPE:
                return new StreamInfoItemHolder(infoItemBuilder, R.layout.list_stream_mini_item,
                        parent);
            case CHANNEL_HOLDER_TYPE:
                return new ChannelMiniInfoItemHolder(infoItemBuilder, parent);
            case PLAYLIST_HOLDER_TYPE:
                return new PlaylistInfoItemHolder(infoItemBuilder, parent);
            default:
                // Items of any other kind get an empty plain view, which onBindViewHolder leaves
                // untouched.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Item rows are matched by holder class, and the empty default holder matches neither
        // branch.
        if (holder instanceof InfoItemHolder) {
            ((InfoItemHolder) holder).updateFromItem(
                    infoItemList.get(position - headerCount()));
        } else if (getItemViewType(position) == HEADER_TYPE) {
            final FrameLayout frame = (FrameLayout) holder.itemView;
            // header is not null here, since HEADER_TYPE is only returned while one is set.
            if (header.getParent() != frame) {
                // A view can have only one parent, so it is detached from any earlier frame before
                // being added here.
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                frame.removeAllViews();
                frame.addView(header);
            }
        }
    }
}
