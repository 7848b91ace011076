// Stand-in for NewPipe Extractor's VideoStream (not served by any registry here): kept to a URL
// with its itag, MIME type and resolution.
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

public class VideoStream implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final int itag;
    private final String mimeType;
    private final String resolution;
    private final int width;
    private final int height;
    private final boolean videoOnly;

    public VideoStream(final String url, final int itag, final String mimeType,
                       final String resolution, final int width, final int height,
                       final boolean videoOnly) {
        this.url = url;
        this.itag = itag;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.width = width;
        this.height = height;
        this.videoOnly = videoOnly;
    }

    /** The stream URL. */
    public String getContent() {
        // Always the URL here; in the library the content can be a manifest instead, with isUrl
        // telling which.
        return url;
    }

    public String getUrl() {
        return url;
    }

    public int getItag() {
        return itag;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Such as "720p". */
    public String getResolution() {
        return resolution;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }

    @Override
    public String toString() {
        return "VideoStream{" + resolution + ", " + mimeType + ", " + url + "}";
    }
}
