// Stand-in for NewPipe Extractor's PlaylistInfoItem (not served by any registry here): a playlist in
// a list. Unknown stream count is -1.
package org.schabi.newpipe.extractor.playlist;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.Description;

public class PlaylistInfoItem extends InfoItem {
    private static final long serialVersionUID = 1L;

    private String uploaderName;
    private String uploaderUrl;
    private boolean uploaderVerified = false;
    private long streamCount = -1;
    private Description description = Description.EMPTY_DESCRIPTION;
    private PlaylistInfo.PlaylistType playlistType = PlaylistInfo.PlaylistType.NORMAL;

    public PlaylistInfoItem(final int serviceId, final String url, final String name) {
        super(InfoType.PLAYLIST, serviceId, url, name);
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(final String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getUploaderUrl() {
        return uploaderUrl;
    }

    public void setUploaderUrl(final String uploaderUrl) {
        this.uploaderUrl = uploaderUrl;
    }

    public boolean isUploaderVerified() {
        return uploaderVerified;
    }

    public void setUploaderVerified(final boolean uploaderVerified) {
        this.uploaderVerified = uploaderVerified;
    }

    public long getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(final long streamCount) {
        this.streamCount = streamCount;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(final Description description) {
        this.description = description == null ? Description.EMPTY_DESCRIPTION : description;
    }

    public PlaylistInfo.PlaylistType getPlaylistType() {
        return playlistType;
    }

    public void setPlaylistType(final PlaylistInfo.PlaylistType playlistType) {
        this.playlistType = playlistType;
    }
}
