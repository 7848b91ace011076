package free.tube.premium.videoder.fragments.channel.playlists;

import free.tube.premium.videoder.fragments.home.YoutubeHomeLinkHandleFactory;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

/**
 * Playlists of a channel. The channel id is read from the original URL.
 */
public final class ChannelPlaylistInfo extends ListInfo<PlaylistInfoItem> {

    /**
     * Private, so instances are only built through getInfo from an extractor.
     */
    private ChannelPlaylistInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    /**
     * Blocking. Throws when the fetch fails, so call it off the main thread.
     */
    public static ChannelPlaylistInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final ChannelPlaylistExtractor extractor = new ChannelPlaylistExtractor(service, YoutubeHomeLinkHandleFactory.getInstance().fromUrl(url));
        // The page must be fetched before getInfo reads the name and the first items.
        extractor.fetchPage();
        return getInfo(extractor);
    }

    /**
     * Loads the page after one taken from an earlier result's next page. url should be the same
     * channel URL.
     */
    public static ListExtractor.InfoItemsPage<PlaylistInfoItem> getMoreItems(final StreamingService service,
            final String url, final Page page)
            throws IOException, ExtractionException {
        // getPage posts the body stored in the page, so no fetch is needed here.
        return new ChannelPlaylistExtractor(service, YoutubeHomeLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
    }

    /**
     * The extractor must already be fetched, since the name and items are read from it.
     */
    public static ChannelPlaylistInfo getInfo(final ChannelPlaylistExtractor extractor) throws ExtractionException {
        final ChannelPlaylistInfo info = new ChannelPlaylistInfo(extractor.getServiceId(), extractor.getLinkHandler(),
                extractor.getName());
        // Item extraction errors are logged on the info, so it can come back with no items.
        final ListExtractor.InfoItemsPage<PlaylistInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        // Stored so a later getMoreItems call can continue the list.
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }
}
