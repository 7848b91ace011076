package free.tube.premium.videoder.fragments.library.watchlater;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

/**
 * The signed-in user's Watch later playlist.
 */
public final class WatchLaterInfo extends ListInfo<StreamInfoItem> {

    /**
     * Private, so instances come only from getInfo, which also fills the items and the next page.
     */
    private WatchLaterInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    public static WatchLaterInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        // The URL goes through the Watch later link handler factory, which may reject it.
        final WatchLaterExtractor extractor = new WatchLaterExtractor(service, YoutubeWatchLaterLinkHandleFactory.getInstance().fromUrl(url));
        // The page must be fetched before getInfo reads the name and the first items.
        extractor.fetchPage();
        return getInfo(extractor);
    }

    /**
     * Each further page uses a fresh extractor. Nothing is kept between calls.
     */
    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(final StreamingService service,
            final String url, final Page page)
            throws IOException, ExtractionException {
        // getPage posts the body stored in the page, so no fetch is needed here.
        return new WatchLaterExtractor(service, YoutubeWatchLaterLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
    }

    /**
     * Expects an extractor whose page is already fetched.
     */
    public static WatchLaterInfo getInfo(final WatchLaterExtractor extractor) throws ExtractionException {
        final WatchLaterInfo info = new WatchLaterInfo(extractor.getServiceId(), extractor.getLinkHandler(),
                extractor.getName());
        // Item extraction errors are logged on the info, so it can come back with no items.
        final ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        // A null next page marks the last page. The list screen's hasMoreItems then returns false
        // and paging stops.
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }
}
