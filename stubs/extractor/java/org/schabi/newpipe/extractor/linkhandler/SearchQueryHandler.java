// Stand-in for NewPipe Extractor's SearchQueryHandler (not served by any registry here): a
// ListLinkHandler whose id is the search string.
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

public class SearchQueryHandler extends ListLinkHandler {
    private static final long serialVersionUID = 1L;

    public SearchQueryHandler(final String originalUrl, final String url,
                              final String searchString, final List<String> contentFilters,
                              final String sortFilter) {
        super(originalUrl, url, searchString, contentFilters, sortFilter);
    }

    public SearchQueryHandler(final ListLinkHandler handler) {
        super(handler);
    }

    public String getSearchString() {
        return getId();
    }
}
