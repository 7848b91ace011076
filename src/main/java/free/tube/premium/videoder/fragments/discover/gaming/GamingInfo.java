/*
 * Wraps GamingExtractor in a ListInfo. The getInfo overloads resolve a service, build an extractor
 * from the gaming link handler, fetch the first page, and copy its items and next page into a new
 * info. getMoreItems builds a fresh extractor to load a single continuation Page without fetching
 * first.
 */
package free.tube.premium.videoder.fragments.discover.gaming;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

/**
 * Info object for the gaming fragment.
 */
public final class GamingInfo extends ListInfo<StreamInfoItem> {
    private GamingInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    @Nonnull
    public static GamingInfo getInfo(final String url, String token)
            throws IOException, ExtractionException {
        // The service is looked up from the URL through NewPipe, so the URL has to match a
        // registered service before any extraction starts.
        return getInfo(NewPipe.getServiceByUrl(url), url, token);
    }

    @Nonnull
    public static GamingInfo getInfo(final StreamingService service, final String url, String token)
            throws IOException, ExtractionException {
        final GamingExtractor extractor = new GamingExtractor(service,
                YoutubeGamingLinkHandleFactory.getInstance().fromUrl(url));
        // fetchPage has to run here so that browseResponse is set before getInitialPage is reached
        // inside getInfo(extractor).
        extractor.fetchPage();
        return getInfo(extractor);
    }

    @Nonnull
    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(final StreamingService service,
                                                             final String url, final Page page)
            throws IOException, ExtractionException {
        // No fetchPage call is needed, because getPage posts the Page's own body and never reads
        // the fetched response.
        return new GamingExtractor(service,
                YoutubeGamingLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
    }

    public static GamingInfo getInfo(final GamingExtractor extractor) throws ExtractionException {
        final GamingInfo info = new GamingInfo(
                extractor.getServiceId(),
                extractor.getLinkHandler(),
                extractor.getName()
        );
        // Errors from the initial page are recorded on the info by the helper instead of
        // propagating, which leaves an empty item list.
        final ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }
}
