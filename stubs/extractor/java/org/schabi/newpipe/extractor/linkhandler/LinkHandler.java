// Stand-in for NewPipe Extractor's LinkHandler (not served by any registry here): the URL a user
// gave (originalUrl), its cleaned URL and the id found in it.
package org.schabi.newpipe.extractor.linkhandler;

import java.io.Serializable;

public class LinkHandler implements Serializable {
    private static final long serialVersionUID = 1L;

    protected final String originalUrl;
    protected final String url;
    protected final String id;

    public LinkHandler(final String originalUrl, final String url, final String id) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.id = id;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
