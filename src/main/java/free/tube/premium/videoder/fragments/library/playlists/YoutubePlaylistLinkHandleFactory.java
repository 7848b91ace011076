/*
 * Gives the library playlist extractor a link handler that ignores its input: every URL is
 * accepted, no id is derived from it, and the resulting URL is always the fixed playlists address
 * from Constants. A single shared instance is exposed through getInstance.
 */
package free.tube.premium.videoder.fragments.library.playlists;

import free.tube.premium.videoder.util.Constants;

import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

public class YoutubePlaylistLinkHandleFactory extends ListLinkHandlerFactory {
    private static final YoutubePlaylistLinkHandleFactory INSTANCE
            = new YoutubePlaylistLinkHandleFactory();

    private YoutubePlaylistLinkHandleFactory() {
    }

    public static YoutubePlaylistLinkHandleFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(final String id, final List<String> contentFilter,
                         final String sortFilter)
            throws ParsingException {
        // The id and both filters are ignored, so every handler points at the same library page.
        return Constants.YOUTUBE_PLAYLISTS_URL;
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
