/*
 * Wraps SportsExtractor into a ListInfo for the sports page. getInfo by URL resolves the service,
 * builds an extractor through the sports link factory, fetches it, and passes it to
 * getInfo(extractor). That overload copies the first page's items and next Page into a new info
 * named by the extractor. getMoreItems serves later pages from an unfetched extractor, since
 * getPage works from the Page body alone.
 */
package free.tube.premium.videoder.fragments.discover.sports;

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

public final class SportsInfo extends ListInfo<StreamInfoItem> {
    private SportsInfo(final int serviceId,
                           final ListLinkHandler listUrlIdHandler,
                           final String name) {
        super(serviceId, listUrlIdHandler, name);
    }



    public static SportsInfo getInfo(final String pageUrl, String token) throws IOException, ExtractionException {
        return getInfo(NewPipe.getServiceByUrl(pageUrl), pageUrl, token);
    }

    public static SportsInfo getInfo(final StreamingService service,
                                       final String pageUrl, String token)
            throws IOException, ExtractionException {
        // Whatever pageUrl is, the sports factory's getUrl returns the fixed sports URL, so the
        // link handler always targets the same page.
        final SportsExtractor extractor = new SportsExtractor(service,
                YoutubeSportsLinkHandleFactory.getInstance().fromUrl(pageUrl));
        extractor.fetchPage();

        return getInfo(extractor);
    }

    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(
            final StreamingService service, final String pageUrl, final Page page)
            throws IOException, ExtractionException {
        return new SportsExtractor(service,
                YoutubeSportsLinkHandleFactory.getInstance().fromUrl(pageUrl)).getPage(page);
    }

    public static SportsInfo getInfo(final SportsExtractor extractor)
            throws ExtractionException {
        // The library helper loads the initial page and logs a failure onto info instead of
        // throwing; in that case the item list is left empty.
        final SportsInfo info = new SportsInfo(extractor.getServiceId(),
                extractor.getLinkHandler(), extractor.getName());
        final ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper
                .getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }
}
