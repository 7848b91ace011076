package free.tube.premium.videoder.info_list.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.info_list.InfoItemBuilder;

import org.schabi.newpipe.extractor.InfoItem;

/**
 * A list row for one InfoItem; the layout is inflated into itemView, not attached to the parent.
 */
public abstract class InfoItemHolder extends RecyclerView.ViewHolder {
    protected final InfoItemBuilder itemBuilder;

    public InfoItemHolder(final InfoItemBuilder infoItemBuilder, final int layoutId,
                          final ViewGroup parent) {
        // Inflates with the builder's context, not the parent's; attachToRoot is false because
        // RecyclerView attaches the row itself.
        super(LayoutInflater.from(infoItemBuilder.getContext()).inflate(layoutId, parent, false));
        this.itemBuilder = infoItemBuilder;
    }

    /**
     * Implementations return without change for items of another type.
     */
    public abstract void updateFromItem(InfoItem infoItem);
}
