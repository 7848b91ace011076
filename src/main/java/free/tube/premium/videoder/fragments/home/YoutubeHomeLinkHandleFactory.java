package free.tube.premium.videoder.fragments.home;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

/**
 * Link handler for the home page: every URL is accepted and kept as the original URL, while the
 * handler's URL is always the home address.
 */
public class YoutubeHomeLinkHandleFactory extends ListLinkHandlerFactory {

    /**
     * Created eagerly. The private constructor keeps it the only instance, and the class holds no
     * state.
     */
    private static final YoutubeHomeLinkHandleFactory INSTANCE = new YoutubeHomeLinkHandleFactory();

    private YoutubeHomeLinkHandleFactory() {
    }

    public static YoutubeHomeLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(String id, List<String> contentFilter, String sortFilter) throws ParsingException {
        // The id and filters are ignored, so every handler made here carries the same URL.
        return Constants.YOUTUBE_HOME_URL;
    }

    @Override
    public String getId(String url) throws ParsingException {
        // The channel extractors read their channel id from the original URL, not from here.
        return null;
    }

    @Override
    public boolean onAcceptUrl(String url) {
        // Every URL is accepted, so this factory rejects no input.
        return true;
    }
}
