package free.tube.premium.videoder.util.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Inflates the row layout into the parent and binds the subclass's @BindView fields, so they are
 * set right after super(..).
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    protected AbstractViewHolder(final ViewGroup parent, @LayoutRes final int layout) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // itemView exists only after super(..), so binding happens here and not before.
        ButterKnife.bind(this, itemView);
    }
}
