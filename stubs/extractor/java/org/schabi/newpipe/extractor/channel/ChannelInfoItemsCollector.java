// Stand-in for NewPipe Extractor's ChannelInfoItemsCollector (not served by any registry here):
// getName and getUrl are required; the other getters are optional (a failure adds an error).
package org.schabi.newpipe.extractor.channel;

import org.schabi.newpipe.extractor.InfoItemsCollector;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class ChannelInfoItemsCollector
        extends InfoItemsCollector<ChannelInfoItem, ChannelInfoItemExtractor> {

    public ChannelInfoItemsCollector(final int serviceId) {
        super(serviceId);
    }

    @Override
    public ChannelInfoItem extract(final ChannelInfoItemExtractor extractor)
            throws ParsingException {
        final ChannelInfoItem item = new ChannelInfoItem(getServiceId(), extractor.getUrl(),
                extractor.getName());
        try {
            item.setSubscriberCount(extractor.getSubscriberCount());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setStreamCount(extractor.getStreamCount());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setThumbnails(extractor.getThumbnails());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setDescription(extractor.getDescription());
        } catch (final Exception e) {
            addError(e);
        }
        try {
            item.setVerified(extractor.isVerified());
        } catch (final Exception e) {
            addError(e);
        }
        return item;
    }
}
