// Stand-in for NewPipe Extractor's YoutubeStreamLinkHandlerFactory (not served by any registry
// here): watch?v=, youtu.be/, /shorts/, /embed/, /live/ and /v/ links. Ids are any non-empty run of
// [A-Za-z0-9_-] (not only the real 11 characters).
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.utils.Utils;

import java.net.URL;
import java.util.regex.Pattern;

public final class YoutubeStreamLinkHandlerFactory extends LinkHandlerFactory {
    private static final YoutubeStreamLinkHandlerFactory INSTANCE =
            new YoutubeStreamLinkHandlerFactory();
    private static final Pattern ID_PATTERN = Pattern.compile("[A-Za-z0-9_-]+");

    private YoutubeStreamLinkHandlerFactory() {
    }

    public static YoutubeStreamLinkHandlerFactory getInstance() {
        return INSTANCE;
    }

    private static boolean isId(final String id) {
        return id != null && ID_PATTERN.matcher(id).matches();
    }

    /**
     * @return https://www.youtube.com/watch?v=&lt;id&gt;
     * @throws ParsingException when the id is null or not a video id
     */
    @Override
    public String getUrl(final String id) throws ParsingException {
        if (!isId(id)) {
            throw new ParsingException("Invalid video id: \"" + id + "\"");
        }
        return "https://www.youtube.com/watch?v=" + id;
    }

    @Override
    public String getId(final String url) throws ParsingException {
        final URL u = YoutubeUrlHelper.toUrl(url);
        // Only youtube.com, youtube-nocookie.com and youtu.be hosts pass here, unlike the real
        // factory, which also accepts Invidious hosts and vnd.youtube links.
        if (u == null || !YoutubeUrlHelper.isYoutubeOrShortHost(u)) {
            throw new ParsingException("Not a YouTube video url: \"" + url + "\"");
        }
        final String[] segments = u.getPath().split("/");
        String id = null;
        if (YoutubeUrlHelper.host(u).equals("youtu.be")) {
            id = segments.length > 1 ? segments[1] : null;
        } else if (u.getPath().equals("/watch") || u.getPath().equals("/watch/")) {
            id = Utils.getQueryValue(u, "v");
        } else if (segments.length > 2) {
            switch (segments[1]) {
                case "shorts":
                case "embed":
                case "live":
                case "v":
                case "e":
                    id = segments[2];
                    break;
                default:
                    break;
            }
        }
        if (!isId(id)) {
            throw new ParsingException("Could not get video id from url: \"" + url + "\"");
        }
        return id;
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
