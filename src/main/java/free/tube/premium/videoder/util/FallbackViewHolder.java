package free.tube.premium.videoder.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a row type an adapter does not know; shows the given view as it is.
 */
public class FallbackViewHolder extends RecyclerView.ViewHolder {

    /**
     * Binds nothing; the row shows the view as it was given.
     */
    public FallbackViewHolder(@NonNull final View itemView) {
        super(itemView);
    }
}
