package free.tube.premium.videoder.player.playqueue;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of streams handed to the player through SerializedCache, with the index of the current
 * one.
 */
public abstract class PlayQueue implements Serializable {
    private final List<PlayQueueItem> streams;
    private final int index;

    PlayQueue(final int index, final List<PlayQueueItem> startWith) {
        this.streams = new ArrayList<>(startWith);
        this.index = index;
    }

    /**
     * The current item, or null when the index is outside the queue (for example an empty one).
     */
    @Nullable
    public PlayQueueItem getItem() {
        return index >= 0 && index < streams.size() ? streams.get(index) : null;
    }
}
