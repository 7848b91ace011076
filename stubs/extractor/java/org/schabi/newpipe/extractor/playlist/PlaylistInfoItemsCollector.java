// Stand-in for NewPipe Extractor's PlaylistInfoItemsCollector (not served by any registry here):
// getName and getUrl are required; the other getters are optional (a failure adds an error).
package org.schabi.newpipe.extractor.playlist;

import org.schabi.newpipe.extractor.InfoItemsCollector;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class PlaylistInfoItemsCollector
        extends InfoItemsCollector<PlaylistInfoItem, PlaylistInfoItemExtractor> {

    public PlaylistInfoItemsCollector(final int serviceId) {
        super(serviceId);
    }

    @Override
    public PlaylistInfoItem extract(final PlaylistInfoItemExtractor extractor)
            throws ParsingException {
        final PlaylistInfoItem item = new PlaylistInfoItem(getServiceId(), extractor.getUrl(),
                extractor.getName());
        try {
            item.setUploaderName(extractor.getUploaderName());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploaderUrl(extractor.getUploaderUrl());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploaderVerified(extractor.isUploaderVerified());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setThumbnails(extractor.getThumbnails());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setStreamCount(extractor.getStreamCount());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setDescription(extractor.getDescription());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setPlaylistType(extractor.getPlaylistType());
        } catch (final Exception e) {
            addError(e);
        }
        return item;
    }
}
