// Stand-in for NewPipe Extractor's StreamingService (not served by any registry here): only the
// members this app and the extractor stand-in call.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.suggestion.SuggestionExtractor;

public abstract class StreamingService {

    public enum LinkType {
        NONE,
        STREAM,
        CHANNEL,
        PLAYLIST
    }

    private final int serviceId;
    private final String name;

    protected StreamingService(final int serviceId, final String name) {
        this.serviceId = serviceId;
        this.name = name;
    }

    public final int getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    public abstract LinkHandlerFactory getStreamLHFactory();

    public abstract ListLinkHandlerFactory getChannelLHFactory();

    public abstract ListLinkHandlerFactory getPlaylistLHFactory();

    public abstract SearchQueryHandlerFactory getSearchQHFactory();

    public abstract SuggestionExtractor getSuggestionExtractor();

    /**
     * @return whether the URL points at this service's site at all (used by getServiceByUrl)
     */
    public abstract boolean isServiceHostUrl(String url);

    /**
     * Stream links first, then channels, then playlists; NONE when no handler accepts the URL.
     */
    public LinkType getLinkTypeByUrl(final String url) throws ParsingException {
        if (url == null) {
            return LinkType.NONE;
        }
        // NewPipe Extractor first unwraps Google redirect links and skips null factories; this
        // stub does neither.
        if (getStreamLHFactory().acceptUrl(url)) {
            return LinkType.STREAM;
        } else if (getChannelLHFactory().acceptUrl(url)) {
            return LinkType.CHANNEL;
        } else if (getPlaylistLHFactory().acceptUrl(url)) {
            return LinkType.PLAYLIST;
        }
        return LinkType.NONE;
    }

    @Override
    public String toString() {
        return serviceId + ":" + name;
    }
}
