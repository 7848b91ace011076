// Stand-in for NewPipe Extractor's YoutubeChannelLinkHandlerFactory (not served by any registry
// here): /channel/UC..., /@handle, /c/name and /user/name links. The id is that path
// ("channel/UC...", "@handle", ...), and the URL is https://www.youtube.com/ + id.
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandlerFactory;

import java.net.URL;
import java.util.List;

public final class YoutubeChannelLinkHandlerFactory extends ListLinkHandlerFactory {
    private static final YoutubeChannelLinkHandlerFactory INSTANCE =
            new YoutubeChannelLinkHandlerFactory();

    private YoutubeChannelLinkHandlerFactory() {
    }

    public static YoutubeChannelLinkHandlerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public String getUrl(final String id, final List<String> contentFilter,
                         final String sortFilter) throws ParsingException {
        if (id == null || id.isEmpty()) {
            throw new ParsingException("Invalid channel id");
        }
        return "https://www.youtube.com/" + id;
    }

    @Override
    public String getId(final String url) throws ParsingException {
        final URL u = YoutubeUrlHelper.toUrl(url);
        if (u == null || !YoutubeUrlHelper.isYoutubeHost(u)) {
            throw new ParsingException("Not a YouTube channel url: \"" + url + "\"");
        }
        final String[] segments = u.getPath().split("/");
        if (segments.length > 1 && segments[1].startsWith("@") && segments[1].length() > 1) {
            return segments[1];
        }
        if (segments.length > 2 && !segments[2].isEmpty()) {
            switch (segments[1]) {
                case "channel":
                case "c":
                case "user":
                    return segments[1] + "/" + segments[2];
                default:
                    break;
            }
        }
        // Bare custom paths such as /name are rejected here, unlike the real factory, which
        // accepts them unless they name a reserved YouTube page.
        throw new ParsingException("Could not get channel id from url: \"" + url + "\"");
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
