/*
 * A singleton list-link factory that maps every request to the fixed subscriptions URL constant.
 * It accepts any URL, and it never yields an id.
 */
package free.tube.premium.videoder.fragments.subscription;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeSubscriptionLinkHandleFactory extends ListLinkHandlerFactory {

    private static final YoutubeSubscriptionLinkHandleFactory INSTANCE = new YoutubeSubscriptionLinkHandleFactory();

    private YoutubeSubscriptionLinkHandleFactory() {
    }

    public static YoutubeSubscriptionLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilter, String sortFilter) throws ParsingException {
        // The id and both filters are ignored, so every call returns the same URL.
        return Constants.YOUTUBE_SUBSCRIPTIONS_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        // There is no id for this URL, so null is returned for any input.
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        // Any URL, including null, is accepted as belonging to this handler.
        return true;
    }
}
