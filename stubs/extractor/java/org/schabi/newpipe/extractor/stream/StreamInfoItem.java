// Stand-in for NewPipe Extractor's StreamInfoItem (not served by any registry here): a video in a
// list, as a plain bean. Unknown numbers are -1.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.localization.DateWrapper;

import java.util.Collections;
import java.util.List;

public class StreamInfoItem extends InfoItem {
    private static final long serialVersionUID = 1L;

    private final StreamType streamType;
    private String uploaderName;
    private String shortDescription;
    private String textualUploadDate;
    private DateWrapper uploadDate;
    private long viewCount = -1;
    private long duration = -1;
    private String uploaderUrl = null;
    private List<Image> uploaderAvatars = Collections.emptyList();
    private boolean uploaderVerified = false;
    private boolean shortFormContent = false;

    public StreamInfoItem(final int serviceId, final String url, final String name,
                          final StreamType streamType) {
        super(InfoType.STREAM, serviceId, url, name);
        this.streamType = streamType;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(final String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(final long viewCount) {
        this.viewCount = viewCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public String getUploaderUrl() {
        return uploaderUrl;
    }

    public void setUploaderUrl(final String uploaderUrl) {
        this.uploaderUrl = uploaderUrl;
    }

    public List<Image> getUploaderAvatars() {
        return uploaderAvatars;
    }

    public void setUploaderAvatars(final List<Image> uploaderAvatars) {
        // A null list is stored as an empty one here; the library's setter keeps whatever it is
        // given.
        this.uploaderAvatars = uploaderAvatars == null
                ? Collections.emptyList() : uploaderAvatars;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTextualUploadDate() {
        return textualUploadDate;
    }

    public void setTextualUploadDate(final String textualUploadDate) {
        this.textualUploadDate = textualUploadDate;
    }

    public DateWrapper getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(final DateWrapper uploadDate) {
        this.uploadDate = uploadDate;
    }

    public boolean isUploaderVerified() {
        return uploaderVerified;
    }

    public void setUploaderVerified(final boolean uploaderVerified) {
        this.uploaderVerified = uploaderVerified;
    }

    public boolean isShortFormContent() {
        return shortFormContent;
    }

    public void setShortFormContent(final boolean shortFormContent) {
        this.shortFormContent = shortFormContent;
    }

    @Override
    public String toString() {
        return "StreamInfoItem{url=" + getUrl() + ", name=" + getName()
                + ", streamType=" + streamType + ", uploaderName=" + uploaderName
                + ", uploaderUrl=" + uploaderUrl + ", viewCount=" + viewCount
                + ", duration=" + duration + ", textualUploadDate=" + textualUploadDate
                + ", uploadDate=" + uploadDate + ", verified=" + uploaderVerified
                + ", short=" + shortFormContent + ", thumbnails=" + getThumbnails() + "}";
    }
}
