/*
 * Link handler factory that maps every URL onto one gaming URL constant. onAcceptUrl accepts any
 * URL, getId returns null, and getUrl ignores its arguments.
 */
package free.tube.premium.videoder.fragments.discover.gaming;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeGamingLinkHandleFactory extends ListLinkHandlerFactory {

    /**
     * The private constructor below keeps this the only instance, which is reached through
     * getInstance.
     */
    private static final YoutubeGamingLinkHandleFactory INSTANCE = new YoutubeGamingLinkHandleFactory();

    private YoutubeGamingLinkHandleFactory() {
    }

    public static YoutubeGamingLinkHandleFactory getInstance() {
        return INSTANCE;
    }


    @Override
    public String getUrl(String id, List<String> contentFilter, String sortFilter) throws ParsingException {
        return Constants.YOUTUBE_GAMING_URL;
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
