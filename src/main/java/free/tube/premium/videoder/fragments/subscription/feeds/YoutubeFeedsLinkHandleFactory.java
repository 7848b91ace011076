/*
 * A singleton list-link factory that maps every request to the fixed feeds URL constant. It
 * accepts any URL, and it never yields an id.
 */
package free.tube.premium.videoder.fragments.subscription.feeds;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeFeedsLinkHandleFactory extends ListLinkHandlerFactory {

    private static final YoutubeFeedsLinkHandleFactory INSTANCE = new YoutubeFeedsLinkHandleFactory();

    private YoutubeFeedsLinkHandleFactory() {
    }

    public static YoutubeFeedsLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilter, String sortFilter) throws ParsingException {
        // The id and filters are ignored. FeedsFragment passes the same constant when it loads.
        return Constants.YOUTUBE_FEEDS_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        // There is no id for the feeds URL, so null is returned for any input.
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        // Any URL at all is accepted as belonging to this handler.
        return true;
    }
}
