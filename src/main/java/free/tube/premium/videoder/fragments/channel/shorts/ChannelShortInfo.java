package free.tube.premium.videoder.fragments.channel.shorts;

import free.tube.premium.videoder.fragments.home.YoutubeHomeLinkHandleFactory;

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
 * Shorts of a channel. The channel id is read from the original URL.
 */
public final class ChannelShortInfo extends ListInfo<StreamInfoItem> {

    /**
     * Private, so instances are only built through getInfo from an extractor.
     */
    private ChannelShortInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    /**
     * Blocking. Throws when the fetch fails, so call it off the main thread.
     */
    public static ChannelShortInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final ChannelShortsExtractor extractor = new ChannelShortsExtractor(service, YoutubeHomeLinkHandleFactory.getInstance().fromUrl(url));
        // The page must be fetched before getInfo reads the name and the first items.
        extractor.fetchPage();
        return getInfo(extractor);
    }

    /**
     * Loads the page after one taken from an earlier result's next page. url should be the same
     * channel URL.
     */
    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(final StreamingService service,
            final String url, final Page page)
            throws IOException, ExtractionException {
        // getPage posts the body stored in the page, so no fetch is needed here.
        return new ChannelShortsExtractor(service, YoutubeHomeLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
    }

    /**
     * The extractor must already be fetched, since the name and items are read from it.
     */
    public static ChannelShortInfo getInfo(final ChannelShortsExtractor extractor) throws ExtractionException {
        final ChannelShortInfo info = new ChannelShortInfo(extractor.getServiceId(), extractor.getLinkHandler(),
                extractor.getName());
        // Item extraction errors are logged on the info, so it can come back with no items.
        final ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        // Stored so a later getMoreItems call can continue the list.
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }
}
