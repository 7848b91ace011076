/*
 * Builds the library playlists list and fetches further pages by driving LibraryPlaylistExtractor.
 * getInfo(url) resolves the service from the URL, makes an extractor whose link handler comes from
 * YoutubePlaylistLinkHandleFactory, fetches the first response and copies the name, first items
 * and next page into a new info object. getMoreItems makes a new extractor for each call and asks
 * it for one continuation page, which works without a fetch because page bodies carry everything
 * needed.
 */
package free.tube.premium.videoder.fragments.library.playlists;

import java.io.IOException;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.utils.ExtractorHelper;

public final class LibraryPlaylistInfo extends ListInfo<PlaylistInfoItem> {

    private LibraryPlaylistInfo(final int serviceId,
                                final ListLinkHandler linkHandler,
                                final String name) {
        super(serviceId, linkHandler, name);
    }

    public static LibraryPlaylistInfo getInfo(final String url)
            throws IOException, ExtractionException {
        return getInfo(NewPipe.getServiceByUrl(url), url);
    }

    public static LibraryPlaylistInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        // fetchPage must come before getInfo(extractor), because the initial page is parsed from
        // the response it stores.
        final LibraryPlaylistExtractor extractor
                = new LibraryPlaylistExtractor(service, YoutubePlaylistLinkHandleFactory.getInstance().fromUrl(url));
        extractor.fetchPage();

        return LibraryPlaylistInfo.getInfo(extractor);
    }

    public static ListExtractor.InfoItemsPage<PlaylistInfoItem> getMoreItems(final StreamingService service,
                                                                  final String url,
                                                                  final Page page)
            throws ExtractionException, IOException {

        return new LibraryPlaylistExtractor(service, YoutubePlaylistLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
    }

    /**
     * The extractor must already have been fetched. NewPipe's helper records an error from
     * getInitialPage on info and returns an empty page instead of throwing, so a failed parse
     * still yields an info object with no items.
     */
    public static LibraryPlaylistInfo getInfo(final LibraryPlaylistExtractor extractor)
            throws ExtractionException {
        final LibraryPlaylistInfo info = new LibraryPlaylistInfo(extractor.getServiceId(), extractor.getLinkHandler(),
                extractor.getName());

        final ListExtractor.InfoItemsPage<PlaylistInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);

        info.setRelatedItems(itemsPage.getItems());
        info.setNextPage(itemsPage.getNextPage());

        return info;
    }
}
