// Stand-in for NewPipe Extractor's ListInfo (not served by any registry here): an Info holding the
// items of a list's first page and where its next page is.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class ListInfo<T extends InfoItem> extends Info {
    private static final long serialVersionUID = 1L;

    private List<T> relatedItems = new ArrayList<>();
    private Page nextPage = null;
    private final List<String> contentFilters;
    private final String sortFilter;

    public ListInfo(final int serviceId, final String id, final String url,
                    final String originalUrl, final String name,
                    final List<String> contentFilters, final String sortFilter) {
        super(serviceId, id, url, originalUrl, name);
        this.contentFilters = contentFilters;
        this.sortFilter = sortFilter;
    }

    public ListInfo(final int serviceId, final ListLinkHandler listUrlIdHandler,
                    final String name) {
        super(serviceId, listUrlIdHandler, name);
        this.contentFilters = listUrlIdHandler.getContentFilters();
        this.sortFilter = listUrlIdHandler.getSortFilter();
    }

    public List<T> getRelatedItems() {
        return relatedItems;
    }

    public void setRelatedItems(final List<T> relatedItems) {
        this.relatedItems = relatedItems;
    }

    public boolean hasNextPage() {
        // Only a null page counts as no next page here, unlike the library, which also treats a
        // Page with neither a URL nor ids as none.
        return nextPage != null;
    }

    public Page getNextPage() {
        return nextPage;
    }

    public void setNextPage(final Page nextPage) {
        this.nextPage = nextPage;
    }

    public List<String> getContentFilters() {
        return contentFilters;
    }

    public String getSortFilter() {
        return sortFilter;
    }
}
