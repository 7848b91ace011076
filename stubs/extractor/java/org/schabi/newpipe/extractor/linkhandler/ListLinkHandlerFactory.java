// Stand-in for NewPipe Extractor's ListLinkHandlerFactory (not served by any registry here): only
// the members this app and the extractor stand-in call. fromUrl keeps the given URL as the
// originalUrl, takes the id from getId(url) and the URL from getUrl(id, [], "").
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

import java.util.Collections;
import java.util.List;

public abstract class ListLinkHandlerFactory extends LinkHandlerFactory {

    public abstract String getUrl(String id, List<String> contentFilter, String sortFilter)
            throws ParsingException;

    @Override
    public String getUrl(final String id) throws ParsingException {
        return getUrl(id, Collections.emptyList(), "");
    }

    @Override
    public ListLinkHandler fromUrl(final String url) throws ParsingException {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        if (!acceptUrl(url)) {
            throw new ParsingException("URL not accepted: " + url);
        }
        final String id = getId(url);
        return new ListLinkHandler(url, getUrl(id, Collections.emptyList(), ""), id,
                Collections.emptyList(), "");
    }

    public ListLinkHandler fromQuery(final String id, final List<String> contentFilters,
                                     final String sortFilter) throws ParsingException {
        final String url = getUrl(id, contentFilters, sortFilter);
        return new ListLinkHandler(url, url, id, contentFilters, sortFilter);
    }
}
