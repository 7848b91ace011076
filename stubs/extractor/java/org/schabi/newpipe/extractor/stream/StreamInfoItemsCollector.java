// Stand-in for NewPipe Extractor's StreamInfoItemsCollector (not served by any registry here):
// isAd, getUrl, getName and getStreamType are required (a failure drops the item, an ad is skipped);
// every other getter is optional and a failure there only adds an error.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItemsCollector;
import org.schabi.newpipe.extractor.exceptions.FoundAdException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class StreamInfoItemsCollector
        extends InfoItemsCollector<StreamInfoItem, StreamInfoItemExtractor> {

    public StreamInfoItemsCollector(final int serviceId) {
        super(serviceId);
    }

    @Override
    public StreamInfoItem extract(final StreamInfoItemExtractor extractor)
            throws ParsingException {
        if (extractor.isAd()) {
            throw new FoundAdException("Found ad");
        }

        final StreamInfoItem item = new StreamInfoItem(getServiceId(), extractor.getUrl(),
                extractor.getName(), extractor.getStreamType());

        try {
            item.setDuration(extractor.getDuration());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploaderName(extractor.getUploaderName());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setTextualUploadDate(extractor.getTextualUploadDate());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploadDate(extractor.getUploadDate());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setViewCount(extractor.getViewCount());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setThumbnails(extractor.getThumbnails());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploaderUrl(extractor.getUploaderUrl());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploaderAvatars(extractor.getUploaderAvatars());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setUploaderVerified(extractor.isUploaderVerified());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setShortDescription(extractor.getShortDescription());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setShortFormContent(extractor.isShortFormContent());
        } catch (final Exception e) {
            addError(e);
        }
        return item;
    }
}
