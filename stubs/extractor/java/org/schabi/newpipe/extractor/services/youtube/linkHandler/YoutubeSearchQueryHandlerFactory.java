// Stand-in for NewPipe Extractor's YoutubeSearchQueryHandlerFactory (not served by any registry
// here): https://www.youtube.com/results?search_query=... links; content filters "all", "videos",
// "channels" and "playlists".
package org.schabi.newpipe.extractor.services.youtube.linkHandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.utils.Utils;

import java.net.URL;
import java.util.List;

public final class YoutubeSearchQueryHandlerFactory extends SearchQueryHandlerFactory {
    public static final String ALL = "all";
    public static final String VIDEOS = "videos";
    public static final String CHANNELS = "channels";
    public static final String PLAYLISTS = "playlists";

    private static final YoutubeSearchQueryHandlerFactory INSTANCE =
            new YoutubeSearchQueryHandlerFactory();

    private YoutubeSearchQueryHandlerFactory() {
    }

    public static YoutubeSearchQueryHandlerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the InnerTube search "params" for the first content filter, or null for all
     */
    public static String getSearchParameter(final List<String> contentFilter) {
        final String filter = contentFilter == null || contentFilter.isEmpty()
                ? ALL : contentFilter.get(0);
        // The library's factory also defines YouTube Music filters and builds music search URLs
        // for them; in this stub any filter other than the three cases below, music ones included,
        // falls to default and gets no params, the same as "all".
        switch (filter) {
            case VIDEOS:
                return "EgIQAQ==";
            case CHANNELS:
                return "EgIQAg==";
            case PLAYLISTS:
                return "EgIQAw==";
            default:
                return null;
        }
    }

    @Override
    public String getUrl(final String query, final List<String> contentFilter,
                         final String sortFilter) throws ParsingException {
        if (query == null) {
            throw new ParsingException("Search query is null");
        }
        final String params = getSearchParameter(contentFilter);
        return "https://www.youtube.com/results?search_query=" + Utils.encodeUrlUtf8(query)
                + (params == null ? "" : "&sp=" + Utils.encodeUrlUtf8(params));
    }

    @Override
    public String getId(final String url) throws ParsingException {
        final URL u = YoutubeUrlHelper.toUrl(url);
        final String query = u == null ? null : Utils.getQueryValue(u, "search_query");
        if (query == null) {
            throw new ParsingException("Could not get search query from url: \"" + url + "\"");
        }
        return query;
    }

    @Override
    public boolean onAcceptUrl(final String url) {
        final URL u = YoutubeUrlHelper.toUrl(url);
        return u != null && YoutubeUrlHelper.isYoutubeHost(u) && u.getPath().equals("/results")
                && Utils.getQueryValue(u, "search_query") != null;
    }
}
