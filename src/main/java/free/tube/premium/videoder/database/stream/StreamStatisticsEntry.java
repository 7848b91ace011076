/*
 * A plain holder with public fields for one stream-history row. toStreamInfoItem turns it into the
 * extractor's StreamInfoItem, so list code built for network results can show it.
 */
package free.tube.premium.videoder.database.stream;

import java.time.OffsetDateTime;
import java.util.Collections;

import free.tube.premium.videoder.database.LocalItem;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * One stored stream with its latest access date in the stream history.
 */
public class StreamStatisticsEntry implements LocalItem {
    public long streamId;
    public int serviceId;
    public String url;
    public String title;
    public StreamType streamType;
    public long duration;
    public String uploader;
    public String uploaderUrl;
    /**
     * The bare channel id (UC…) of uploaderUrl, the form the ignored-channel list uses.
     */
    public String uploaderId;
    public String thumbnailUrl;
    public OffsetDateTime latestAccessDate;

    /**
     * Copies the service, URL, title, type, duration and uploader fields. streamId, uploaderId and
     * latestAccessDate are not carried over. With a null thumbnailUrl, no thumbnails are set here.
     */
    public StreamInfoItem toStreamInfoItem() {
        final StreamInfoItem item = new StreamInfoItem(serviceId, url, title, streamType);
        item.setDuration(duration);
        item.setUploaderName(uploader);
        item.setUploaderUrl(uploaderUrl);
        if (thumbnailUrl != null) {
            // The stored URL has no size data, so height, width and resolution level are all
            // marked unknown.
            item.setThumbnails(Collections.singletonList(new Image(thumbnailUrl,
                    Image.HEIGHT_UNKNOWN, Image.WIDTH_UNKNOWN, Image.ResolutionLevel.UNKNOWN)));
        }
        return item;
    }
}
