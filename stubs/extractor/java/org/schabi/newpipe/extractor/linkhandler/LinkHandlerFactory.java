// Stand-in for NewPipe Extractor's LinkHandlerFactory (not served by any registry here): only the
// members this app and the extractor stand-in call.
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public abstract class LinkHandlerFactory {

    public abstract String getId(String url) throws ParsingException;

    public abstract String getUrl(String id) throws ParsingException;

    public abstract boolean onAcceptUrl(String url) throws ParsingException;

    /**
     * @throws ParsingException if the URL is not accepted by onAcceptUrl
     */
    public LinkHandler fromUrl(final String url) throws ParsingException {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        if (!acceptUrl(url)) {
            throw new ParsingException("URL not accepted: " + url);
        }
        final String id = getId(url);
        return new LinkHandler(url, getUrl(id), id);
    }

    public boolean acceptUrl(final String url) throws ParsingException {
        return onAcceptUrl(url);
    }
}
