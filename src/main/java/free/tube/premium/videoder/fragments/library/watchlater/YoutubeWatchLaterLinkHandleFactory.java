/*
 * Gives the Watch later extractor a link handler that ignores its input: every URL is accepted, no
 * id is derived from it, and the resulting URL is always the fixed Watch later address from
 * Constants. One shared instance is exposed through getInstance.
 */
package free.tube.premium.videoder.fragments.library.watchlater;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubeWatchLaterLinkHandleFactory extends ListLinkHandlerFactory {
    private static final YoutubeWatchLaterLinkHandleFactory INSTANCE
            = new YoutubeWatchLaterLinkHandleFactory();

    private YoutubeWatchLaterLinkHandleFactory() {
    }

    public static YoutubeWatchLaterLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(final String id, final List<String> contentFilter,
                         final String sortFilter)
            throws ParsingException {
        // The id and filters are ignored, so every handler built here points at the same Watch
        // later page.
        return Constants.YOUTUBE_WATCH_LATER_URL;
    }

    @Override
    public String getId(final String url) throws ParsingException {
        return null;
    }

    @Override
    public boolean onAcceptUrl(final String url) {
        return true;
    }
}
