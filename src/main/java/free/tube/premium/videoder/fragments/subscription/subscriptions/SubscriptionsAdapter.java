/*
 * Shows subscribed channels in a RecyclerView, with an optional header view placed at adapter
 * position 0. When a header is set, every adapter position sits one above its index in items:
 * getItemCount adds one, getItemViewType reports the header type only at 0, and getItem and
 * onBindViewHolder subtract one before indexing. Replacing the list, or setting a different
 * header, redraws everything through notifyDataSetChanged. Row clicks reach the Listener as
 * adapter positions, which getItem turns back into items.
 */
package free.tube.premium.videoder.fragments.subscription.subscriptions;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.models.response.subscriptions.ItemsItem;
import free.tube.premium.videoder.util.FallbackViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE = 0;
    private static final int CHANNEL_TYPE = 1;

    public interface Listener {
        void onChannelSelected(int position);
    }

    private final Listener listener;
    private List<ItemsItem> items = new ArrayList<>();
    private View header = null;

    public SubscriptionsAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<ItemsItem> data) {
        // The caller's list is kept by reference, not copied, so later changes to it show up on
        // the next rebind.
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Sets a new header view, in replace of the previous one.
     */
    public void setHeader(final View view) {
        // Views are compared by reference, so setting the same view again skips the redraw.
        // Passing null removes the header and shifts every row back by one.
        final boolean changed = view != header;
        header = view;
        if (changed) notifyDataSetChanged();
    }

    public List<ItemsItem> getItems() {
        return items;
    }

    public ItemsItem getItem(int position) {
        if (header != null) {
            // Example: with a header, adapter position 3 maps to items index 2. Position 0 would
            // map to index -1, so this is only valid for channel rows.
            position--;
        }
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE:
                return new HeaderViewHolder(header);
            case CHANNEL_TYPE:
                return new SubscriptionsViewHolder(parent, listener);
            default:
                return new FallbackViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was built around the current header in onCreateViewHolder, so binding only
        // refreshes its field.
        if (holder instanceof HeaderViewHolder && position == 0 && header != null) {
            ((HeaderViewHolder) holder).view = header;
        } else if (holder instanceof SubscriptionsViewHolder) {
            if (header != null) {
                position--;
            }
            SubscriptionsViewHolder subscriptionsViewHolder = (SubscriptionsViewHolder) holder;
            ItemsItem channel = items.get(position);
            subscriptionsViewHolder.set(channel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return HEADER_TYPE;
        } else {
            return CHANNEL_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // Example: five channels plus a header give six rows.
        return header == null ? items.size() : items.size() + 1;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View view;

        HeaderViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

}
