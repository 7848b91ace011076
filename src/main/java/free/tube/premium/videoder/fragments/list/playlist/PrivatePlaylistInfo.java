package free.tube.premium.videoder.fragments.list.playlist;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubePlaylistLinkHandlerFactory;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

/**
 * A playlist loaded with the signed-in account. Its id is the bare playlist id taken from the
 * URL's "list" parameter.
 */
public final class PrivatePlaylistInfo extends ListInfo<StreamInfoItem> {

    private long streamCount;
    private String uploaderName;

    private PrivatePlaylistInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    public static PrivatePlaylistInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final PrivatePlaylistExtractor extractor = new PrivatePlaylistExtractor(service,
                YoutubePlaylistLinkHandlerFactory.getInstance().fromUrl(url));
        // The page must be fetched before getInfo reads the header and the first items.
        extractor.fetchPage();
        return getInfo(extractor);
    }

    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(final StreamingService service,
            final String url, final Page page)
            throws IOException, ExtractionException {
        // getPage posts the body stored in the page, so no fetch is needed here.
        return new PrivatePlaylistExtractor(service, YoutubePlaylistLinkHandlerFactory.getInstance().fromUrl(url)).getPage(page);
    }

    public static PrivatePlaylistInfo getInfo(final PrivatePlaylistExtractor extractor) throws ExtractionException {
        final PrivatePlaylistInfo info = new PrivatePlaylistInfo(extractor.getServiceId(),
                extractor.getLinkHandler(), extractor.getName());
        info.streamCount = extractor.getStreamCount();
        info.uploaderName = extractor.getUploaderName();
        // Item extraction errors are logged on the info, so it can come back with no items.
        final ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
        info.setRelatedItems(itemsPage.getItems());
        info.setNextPage(itemsPage.getNextPage());
        return info;
    }

    public long getStreamCount() {
        return streamCount;
    }

    public String getUploaderName() {
        return uploaderName;
    }
}
