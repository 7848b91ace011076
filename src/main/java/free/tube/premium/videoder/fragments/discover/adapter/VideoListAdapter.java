package free.tube.premium.videoder.fragments.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.models.response.explore.ItemsItem;
import free.tube.premium.videoder.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore video rows (thumbnail, title, channel, more button) below an optional header view at
 * adapter position 0; every position past the header maps to item index position - 1.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the optional header row at position 0.
     */
    private static final int HEADER_TYPE = 0;
    private static final int VIDEO_TYPE = 1;

    public interface Listener {
        void onVideoClicked(int position);

        void onChannelClicked(int position);

        void onMoreOption(int position, View view);
    }

    private final Listener listener;
    private List<ItemsItem> items = new ArrayList<>();
    /**
     * Null means no header row, so adapter positions equal item indexes.
     */
    private View header = null;

    public VideoListAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<ItemsItem> data) {
        // The given list is kept, not copied. Later changes to it show on the next refresh.
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Sets a new header view, in replace of the previous one; null removes it.
     */
    public void setHeader(final View view) {
        // Setting the same view again skips the full refresh.
        final boolean changed = view != header;
        header = view;
        if (changed) notifyDataSetChanged();
    }

    /**
     * Takes an adapter position, as the listener callbacks pass it, so the header is skipped.
     */
    public ItemsItem getItem(int position) {
        // With a header, position 3 reads item 2. Without one, position 3 reads item 3.
        return items.get(header != null ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            // Only asked for while a header exists, because getItemViewType gives HEADER_TYPE only
            // then.
            return new RecyclerView.ViewHolder(header) { };
        }
        return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.screen_explore_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row binds nothing. Its view is shown as set.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).set(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return header != null && position == 0 ? HEADER_TYPE : VIDEO_TYPE;
    }

    @Override
    public int getItemCount() {
        // With a header, 10 items give 11 rows. Without one, they give 10.
        return header == null ? items.size() : items.size() + 1;
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView title;
        private final TextView uploader;

        VideoViewHolder(final View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.explore_thumbnail);
            title = itemView.findViewById(R.id.explore_title);
            uploader = itemView.findViewById(R.id.explore_uploader);
            // Positions are read at click time, so they stay right after the header comes or goes.
            itemView.setOnClickListener(v -> listener.onVideoClicked(getBindingAdapterPosition()));
            uploader.setOnClickListener(v -> listener.onChannelClicked(getBindingAdapterPosition()));
            itemView.findViewById(R.id.explore_more).setOnClickListener(v ->
                    listener.onMoreOption(getBindingAdapterPosition(), v));
        }

        void set(final ItemsItem item) {
            // Only the first run of the title and of the owner text is shown. Each needs at least
            // one run.
            title.setText(item.getVideoRenderer().getTitle().getRuns().get(0).getText());
            uploader.setText(item.getVideoRenderer().getOwnerText().getRuns().get(0).getText());
            // The last thumbnail is the largest one.
            final int last = item.getVideoRenderer().getThumbnail().getThumbnails().size() - 1;
            ImageUtils.loadThumbnail(itemView.getContext(), thumbnail, item.getVideoRenderer()
                    .getThumbnail().getThumbnails().get(last).getUrl());
        }
    }
}
