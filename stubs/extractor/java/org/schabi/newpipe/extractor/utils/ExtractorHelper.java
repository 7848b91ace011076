// Stand-in for NewPipe Extractor's ExtractorHelper (not served by any registry here): only the members this app calls.
package org.schabi.newpipe.extractor.utils;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage;

public final class ExtractorHelper {
    private ExtractorHelper() {
    }

    /**
     * Runs getInitialPage; its errors are added to the info. Any exception is added to the info
     * too, and an empty page is returned instead.
     */
    public static <T extends InfoItem> InfoItemsPage<T> getItemsPageOrLogError(
            final Info info, final ListExtractor<T> extractor) {
        try {
            final InfoItemsPage<T> page = extractor.getInitialPage();
            info.addAllErrors(page.getErrors());
            return page;
        } catch (final Exception e) {
            info.addError(e);
            return InfoItemsPage.emptyPage();
        }
    }
}
