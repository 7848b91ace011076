// Stand-in for NewPipe Extractor's ListExtractor (not served by any registry here): only the
// members this app and the extractor stand-in call.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public abstract class ListExtractor<R extends InfoItem> extends Extractor {

    public ListExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    public abstract InfoItemsPage<R> getInitialPage() throws IOException, ExtractionException;

    public abstract InfoItemsPage<R> getPage(Page page) throws IOException, ExtractionException;

    @Override
    public ListLinkHandler getLinkHandler() {
        return (ListLinkHandler) super.getLinkHandler();
    }

    /**
     * One page of items, the page after it (null when there is none) and the errors met.
     */
    public static class InfoItemsPage<T extends InfoItem> {
        private static final InfoItemsPage<InfoItem> EMPTY =
                new InfoItemsPage<>(Collections.emptyList(), null, Collections.emptyList());

        private final List<T> itemsList;
        private final Page nextPage;
        private final List<Throwable> errors;

        public InfoItemsPage(final InfoItemsCollector<T, ?> collector, final Page nextPage) {
            this(collector.getItems(), nextPage, collector.getErrors());
        }

        public InfoItemsPage(final List<T> itemsList, final Page nextPage,
                             final List<Throwable> errors) {
            this.itemsList = itemsList;
            this.nextPage = nextPage;
            this.errors = errors;
        }

        @SuppressWarnings("unchecked")
        public static <T extends InfoItem> InfoItemsPage<T> emptyPage() {
            return (InfoItemsPage<T>) EMPTY;
        }

        public boolean hasNextPage() {
            // Only a null page counts as no next page in this stub; the library also treats a Page
            // with neither a URL nor ids as having no next page.
            return nextPage != null;
        }

        public List<T> getItems() {
            return itemsList;
        }

        public Page getNextPage() {
            return nextPage;
        }

        public List<Throwable> getErrors() {
            return errors;
        }
    }
}
