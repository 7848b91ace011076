// Stand-in for NewPipe Extractor's AudioStream (not served by any registry here): kept to a URL
// with its itag, MIME type and bitrate.
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

public class AudioStream implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final int itag;
    private final String mimeType;
    private final int averageBitrate;

    public AudioStream(final String url, final int itag, final String mimeType,
                       final int averageBitrate) {
        this.url = url;
        this.itag = itag;
        this.mimeType = mimeType;
        this.averageBitrate = averageBitrate;
    }

    /** The stream URL. */
    public String getContent() {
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

    /** In bits per second, -1 when unknown. */
    public int getAverageBitrate() {
        return averageBitrate;
    }

    @Override
    public String toString() {
        return "AudioStream{" + mimeType + ", " + url + "}";
    }
}
