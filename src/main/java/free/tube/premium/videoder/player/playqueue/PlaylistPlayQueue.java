package free.tube.premium.videoder.player.playqueue;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * The loaded streams of a playlist, with the playlist's url and its next page.
 */
public final class PlaylistPlayQueue extends PlayQueue {
    private final int serviceId;
    private final String url;
    private final Page nextPage;

    public PlaylistPlayQueue(final int serviceId, final String url, final Page nextPage,
                             final List<StreamInfoItem> streams, final int index) {
        super(index, extractListItems(streams));
        this.serviceId = serviceId;
        this.url = url;
        this.nextPage = nextPage;
    }

    private static List<PlayQueueItem> extractListItems(final List<StreamInfoItem> infos) {
        final List<PlayQueueItem> result = new ArrayList<>();
        for (final StreamInfoItem stream : infos) {
            result.add(new PlayQueueItem(stream));
        }
        return result;
    }
}
