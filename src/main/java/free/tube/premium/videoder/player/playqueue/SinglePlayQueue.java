package free.tube.premium.videoder.player.playqueue;

import java.util.Collections;

import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * A queue of one stream, the one a detail screen shows.
 */
public final class SinglePlayQueue extends PlayQueue {
    public SinglePlayQueue(final StreamInfo info) {
        super(0, Collections.singletonList(new PlayQueueItem(info)));
    }
}
