// Stand-in for NewPipe Extractor's StreamInfoItemExtractor (not served by any registry here): the
// members as in v0.24.8; getUploaderAvatars, getShortDescription and isShortFormContent have
// defaults, the others are abstract.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItemExtractor;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.localization.DateWrapper;

import java.util.Collections;
import java.util.List;

public interface StreamInfoItemExtractor extends InfoItemExtractor {

    boolean isAd() throws ParsingException;

    StreamType getStreamType() throws ParsingException;

    /** In seconds, -1 when unknown or live. */
    long getDuration() throws ParsingException;

    /** -1 when unknown. */
    long getViewCount() throws ParsingException;

    String getUploaderName() throws ParsingException;

    String getUploaderUrl() throws ParsingException;

    default List<Image> getUploaderAvatars() throws ParsingException {
        return Collections.emptyList();
    }

    boolean isUploaderVerified() throws ParsingException;

    String getTextualUploadDate() throws ParsingException;

    DateWrapper getUploadDate() throws ParsingException;

    default String getShortDescription() throws ParsingException {
        return null;
    }

    default boolean isShortFormContent() throws ParsingException {
        return false;
    }
}
