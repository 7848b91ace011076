// Stand-in for NewPipe Extractor's ListLinkHandler (not served by any registry here): a LinkHandler
// with content filters and a sort filter.
package org.schabi.newpipe.extractor.linkhandler;

import java.util.Collections;
import java.util.List;

public class ListLinkHandler extends LinkHandler {
    private static final long serialVersionUID = 1L;

    protected final List<String> contentFilters;
    protected final String sortFilter;

    public ListLinkHandler(final String originalUrl, final String url, final String id,
                           final List<String> contentFilters, final String sortFilter) {
        super(originalUrl, url, id);
        this.contentFilters = contentFilters == null
                ? Collections.emptyList() : Collections.unmodifiableList(contentFilters);
        this.sortFilter = sortFilter == null ? "" : sortFilter;
    }

    public ListLinkHandler(final ListLinkHandler handler) {
        this(handler.originalUrl, handler.url, handler.id, handler.contentFilters,
                handler.sortFilter);
    }

    public List<String> getContentFilters() {
        return contentFilters;
    }

    public String getSortFilter() {
        return sortFilter;
    }
}
