package free.tube.premium.videoder.player.playqueue;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * One entry of a play queue.
 */
public class PlayQueueItem implements Serializable {
    private final String title;
    private final String url;
    private final int serviceId;
    /** Where playback resumes, in milliseconds. */
    private long recoveryPosition;

    public PlayQueueItem(@NonNull final StreamInfoItem item) {
        this.title = item.getName();
        this.url = item.getUrl();
        this.serviceId = item.getServiceId();
    }

    PlayQueueItem(@NonNull final StreamInfo info) {
        this.title = info.getName();
        this.url = info.getUrl();
        this.serviceId = info.getServiceId();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getServiceId() {
        return serviceId;
    }

    public long getRecoveryPosition() {
        return recoveryPosition;
    }

    public void setRecoveryPosition(final long recoveryPosition) {
        this.recoveryPosition = recoveryPosition;
    }
}
