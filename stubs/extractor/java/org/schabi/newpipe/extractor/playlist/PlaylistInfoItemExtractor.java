// Stand-in for NewPipe Extractor's PlaylistInfoItemExtractor (not served by any registry here): as
// in v0.24.8, getUploaderName, getUploaderUrl, isUploaderVerified and getStreamCount are abstract,
// getDescription and getPlaylistType have defaults.
package org.schabi.newpipe.extractor.playlist;

import org.schabi.newpipe.extractor.InfoItemExtractor;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.stream.Description;

public interface PlaylistInfoItemExtractor extends InfoItemExtractor {

    String getUploaderName() throws ParsingException;

    String getUploaderUrl() throws ParsingException;

    boolean isUploaderVerified() throws ParsingException;

    /** -1 when unknown. */
    long getStreamCount() throws ParsingException;

    default Description getDescription() throws ParsingException {
        return Description.EMPTY_DESCRIPTION;
    }

    default PlaylistInfo.PlaylistType getPlaylistType() throws ParsingException {
        return PlaylistInfo.PlaylistType.NORMAL;
    }
}
