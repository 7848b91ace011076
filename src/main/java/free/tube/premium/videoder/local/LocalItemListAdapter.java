/*
 * Keeps an in-memory list of LocalItem rows and picks each row's view by the item's runtime class.
 * StreamStatisticsEntry rows become StreamInfoItemHolder views filled through InfoItemBuilder, and
 * any other kind gets a bare View. Callers append with addItems and wipe with clearStreamItemList,
 * and each change tells the RecyclerView what changed. The click listener is read when a row is
 * tapped, not when it is bound, so setting or unsetting it also affects rows already on screen.
 */
package free.tube.premium.videoder.local;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.LocalItem;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.info_list.InfoItemBuilder;
import free.tube.premium.videoder.info_list.holder.StreamInfoItemHolder;
import free.tube.premium.videoder.util.OnClickGesture;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for database items. A stream entry is shown as a compact video row; a tap calls the
 * listener's selected and a long press its more. Other item kinds are shown as empty rows.
 */
public class LocalItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the two values
     * must stay distinct.
     */
    private static final int STREAM_STATISTICS_HOLDER_TYPE = 0;
    private static final int UNKNOWN_TYPE = 1;

    private final InfoItemBuilder infoItemBuilder;
    private final List<LocalItem> localItems = new ArrayList<>();
    private OnClickGesture<LocalItem> selectedListener;

    public LocalItemListAdapter(final Context context) {
        infoItemBuilder = new InfoItemBuilder(context);
    }

    public void setSelectedListener(final OnClickGesture<LocalItem> listener) {
        this.selectedListener = listener;
    }

    public void unsetSelectedListener() {
        this.selectedListener = null;
    }

    /**
     * Appends after the existing rows, and null or empty input does nothing. Example: with 3 rows
     * and 2 new items, positions 3 and 4 are announced as inserted.
     */
    public void addItems(final List<? extends LocalItem> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        final int offset = localItems.size();
        localItems.addAll(data);
        notifyItemRangeInserted(offset, data.size());
    }

    /**
     * Returns early when already empty, so clearing an empty list causes no full rebind.
     */
    public void clearStreamItemList() {
        if (localItems.isEmpty()) {
            return;
        }
        localItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it bypass the adapter's notify calls.
     */
    public List<LocalItem> getItemsList() {
        return localItems;
    }

    @Override
    public int getItemCount() {
        return localItems.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return localItems.get(position) instanceof StreamStatisticsEntry
                ? STREAM_STATISTICS_HOLDER_TYPE : UNKNOWN_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int type) {
        if (type == STREAM_STATISTICS_HOLDER_TYPE) {
            return new StreamInfoItemHolder(infoItemBuilder, R.layout.list_stream_mini_item, parent);
        }
        // Fallback holder around an empty plain View, so item kinds other than stream entries show
        // nothing.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Only stream entries get a StreamInfoItemHolder, so after this check the cast of the item
        // below holds.
        if (!(holder instanceof StreamInfoItemHolder)) {
            return;
        }
        final LocalItem item = localItems.get(position);
        ((StreamInfoItemHolder) holder).updateFromItem(
                ((StreamStatisticsEntry) item).toStreamInfoItem());
        // Set after updateFromItem, replacing the stream click it sets, so the listener gets the
        // database entry itself.
        holder.itemView.setOnClickListener(view -> {
            // The listener is looked up at tap time, so a tap after unsetSelectedListener does
            // nothing.
            if (selectedListener != null) {
                selectedListener.selected(item);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (selectedListener != null) {
                selectedListener.more(item, view);
            }
            // Returning true consumes the long press, so releasing it does not also fire the tap
            // listener.
            return true;
        });
    }
}
