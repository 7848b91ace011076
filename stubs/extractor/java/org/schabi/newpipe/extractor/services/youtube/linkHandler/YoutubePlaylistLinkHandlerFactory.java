// Stand-in for NewPipe Extractor's YoutubePlaylistLinkHandlerFactory (not served by any registry
// here): youtube.com links with a list= parameter; the id is its value.
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;
import org.schabi.newpipe.extractor.utils.Utils;

import java.net.URL;
import java.util.List;

public final class YoutubePlaylistLinkHandlerFactory extends ListLinkHandlerFactory {
    private static final YoutubePlaylistLinkHandlerFactory INSTANCE =
            new YoutubePlaylistLinkHandlerFactory();

    private YoutubePlaylistLinkHandlerFactory() {
    }

    public static YoutubePlaylistLinkHandlerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(final String id, final List<String> contentFilter,
                         final String sortFilter) throws ParsingException {
        if (id == null || id.isEmpty()) {
            throw new ParsingException("Invalid playlist id");
        }
        return "https://www.youtube.com/playlist?list=" + id;
    }

    @Override
    public String getId(final String url) throws ParsingException {
        final URL u = YoutubeUrlHelper.toUrl(url);
        if (u == null || !YoutubeUrlHelper.isYoutubeOrShortHost(u)) {
            throw new ParsingException("Not a YouTube playlist url: \"" + url + "\"");
        }
        final String listId = Utils.getQueryValue(u, "list");
        if (Utils.isNullOrEmpty(listId)) {
            throw new ParsingException("Could not get playlist id from url: \"" + url + "\"");
        }
        return listId;
    }

    @Override
    public boolean onAcceptUrl(final String url) {
        try {
            getId(url);
            return true;
        } catch (final ParsingException e) {
            return false;
        }
    }
}
