/*
 * Singleton link handler factory that maps every url to the single news explore address. It gives
 * no id and accepts any input, so fromUrl never rejects a url.
 */
package free.tube.premium.videoder.fragments.discover.news;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeNewsLinkHandleFactory extends ListLinkHandlerFactory
{
    private static final YoutubeNewsLinkHandleFactory INSTANCE = new YoutubeNewsLinkHandleFactory();

    private YoutubeNewsLinkHandleFactory() {
    }

    public static YoutubeNewsLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilters, String sortFilter)
            throws ParsingException {
        // Ignores all three arguments and always returns the same constant.
        return Constants.YOUTUBE_NEWS_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        // The page has no id; the factory always returns null.
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        // Any url is accepted, including one unrelated to news.
        return true;
    }
}
