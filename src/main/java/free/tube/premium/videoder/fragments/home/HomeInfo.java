/*
 * Wraps HomePageExtractor into a ListInfo for the home feed and offers three entry points: fetch
 * the first page by URL, fetch it by service, or fetch a later page. The URL-only getInfo resolves
 * the service from the URL. The service overload builds an extractor with the given token, fetches
 * it, and hands it to getInfo(extractor). That overload copies the first page's items and next
 * Page into the info.
 */
package free.tube.premium.videoder.fragments.home;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

public final class HomeInfo extends ListInfo<StreamInfoItem> {
    private HomeInfo(final int serviceId,
                     final ListLinkHandler listUrlIdHandler,
                     final String name) {
        super(serviceId, listUrlIdHandler, name);
    }



    public static HomeInfo getInfo(final String pageUrl, String token) throws IOException, ExtractionException {
        return getInfo(NewPipe.getServiceByUrl(pageUrl), pageUrl, token);
    }

    public static HomeInfo getInfo(final StreamingService service,
                                       final String pageUrl, String token)
            throws IOException, ExtractionException {
        final HomePageExtractor extractor = new HomePageExtractor(service,
                YoutubeHomeLinkHandleFactory.getInstance().fromUrl(pageUrl), token);
        extractor.fetchPage();

        return getInfo(extractor);
    }

    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(
            final StreamingService service, final String pageUrl, final Page page)
            throws IOException, ExtractionException {
        // Later pages need no fetch. A new extractor with an empty token is enough, because
        // getPage reads only the Page it is given and the instance's visitorData.
        return new HomePageExtractor(service,
                YoutubeHomeLinkHandleFactory.getInstance().fromUrl(pageUrl), "").getPage(page);
    }

    public static HomeInfo getInfo(final HomePageExtractor extractor)
            throws ExtractionException {
        // The library helper loads the initial page and logs a failure onto homePageInfo instead
        // of throwing, leaving an empty item list. The page's items and next Page are then copied
        // in.
        final HomeInfo homePageInfo = new HomeInfo(extractor.getServiceId(),
                extractor.getLinkHandler(), extractor.getName());
        final ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper
                .getItemsPageOrLogError(homePageInfo, extractor);
        homePageInfo.setRelatedItems(itemsPage.getItems());
        homePageInfo.setNextPage(itemsPage.getNextPage());
        return homePageInfo;
    }
}
