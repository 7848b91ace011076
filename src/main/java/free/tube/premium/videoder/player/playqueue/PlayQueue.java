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
    private int index;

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

    public List<PlayQueueItem> getStreams() {
        return streams;
    }

    /**
     * Moves to the next item; false at the end of the queue.
     */
    public boolean next() {
        if (index + 1 >= streams.size()) {
            return false;
        }
        index++;
        return true;
    }

    public void append(final List<PlayQueueItem> items) {
        streams.addAll(items);
    }

    /**
     * Puts the items right after the current one.
     */
    public void insertNext(final List<PlayQueueItem> items) {
        streams.addAll(Math.min(index + 1, streams.size()), items);
    }
}
