package free.tube.premium.videoder.fragments.subscription;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

/**
 * Channels the signed-in user is subscribed to.
 */
public final class SubscriptionInfo extends ListInfo<ChannelInfoItem> {

    /**
     * Private, so instances come only from getInfo, which fills the items and next page.
     */
    private SubscriptionInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    public static SubscriptionInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        // The URL goes through the subscription link handler factory before the extractor is
        // built.
        final SubscriptionExtractor extractor = new SubscriptionExtractor(service, YoutubeSubscriptionLinkHandleFactory.getInstance().fromUrl(url));
        // The page must be fetched before getInfo reads the name and the first items.
        extractor.fetchPage();
        return getInfo(extractor);
    }

    /**
     * Builds a fresh extractor on each call; page is the next page from the previous result.
     */
    public static ListExtractor.InfoItemsPage<ChannelInfoItem> getMoreItems(final StreamingService service,
            final String url, final Page page)
            throws IOException, ExtractionException {
        // getPage posts the body stored in the page, so no fetch is needed here.
        return new SubscriptionExtractor(service, YoutubeSubscriptionLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
    }

    /**
     * Expects an extractor whose page is already fetched; the name is read before the items.
     */
    public static SubscriptionInfo getInfo(final SubscriptionExtractor extractor) throws ExtractionException {
        final SubscriptionInfo info = new SubscriptionInfo(extractor.getServiceId(), extractor.getLinkHandler(),
                extractor.getName());
        // Item extraction errors are logged on the info, so it can come back with no items.
        final ListExtractor.InfoItemsPage<ChannelInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        // A null next page marks the last page of subscriptions.
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }
}
