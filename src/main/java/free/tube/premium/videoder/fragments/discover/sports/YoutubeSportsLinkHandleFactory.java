/*
 * Singleton link handler factory for the sports page. It accepts any URL, reports a null id, and
 * maps every id and filter combination to Constants.YOUTUBE_SPORTS_URL, so every link handler it
 * builds points at that one URL.
 */
package free.tube.premium.videoder.fragments.discover.sports;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeSportsLinkHandleFactory extends ListLinkHandlerFactory {

    private static final YoutubeSportsLinkHandleFactory INSTANCE =
            new YoutubeSportsLinkHandleFactory();

    private YoutubeSportsLinkHandleFactory() {
    }

    public static YoutubeSportsLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilter, String sortFilter)
            throws ParsingException {
        return Constants.YOUTUBE_SPORTS_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        return true;
    }
}
