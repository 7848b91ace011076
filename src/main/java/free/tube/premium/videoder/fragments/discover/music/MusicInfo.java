/*
 * Builds a list info for the music explore page by wiring MusicExtractor to
 * YoutubeMusicLinkHandleFactory. The first page goes through fetchPage and then getInitialPage.
 * Later pages go through getMoreItems, which builds a fresh extractor and calls getPage directly.
 */
package free.tube.premium.videoder.fragments.discover.music;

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

public final class MusicInfo extends ListInfo<PlaylistInfoItem> {

	private MusicInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
		super(serviceId, linkHandler, name);
	}

	public static MusicInfo getInfo(
			final String url, String token) throws IOException, ExtractionException {
		// The service is resolved from the url, and the call then defers to the overload below.
		return getInfo(NewPipe.getServiceByUrl(url), url, token);
	}

	public static MusicInfo getInfo(
			final StreamingService service, final String url, String token) throws IOException, ExtractionException {
		final MusicExtractor extractor = new MusicExtractor(service,
				YoutubeMusicLinkHandleFactory.getInstance().fromUrl(url));
		// Must come before getInfo(extractor), because getInitialPage reads the response stored by
		// this fetch.
		extractor.fetchPage();

		return getInfo(extractor);
	}

	public static ListExtractor.InfoItemsPage<PlaylistInfoItem> getMoreItems(
			final StreamingService service, final String url, final Page page
	) throws IOException, ExtractionException {
		// No fetchPage call is needed, since getPage only posts the body carried by page.
		return new MusicExtractor(service,
				YoutubeMusicLinkHandleFactory.getInstance().fromUrl(url)).getPage(page);
	}

	public static MusicInfo getInfo(final MusicExtractor extractor) throws ExtractionException {
		final MusicInfo info = new MusicInfo(extractor.getServiceId(), extractor.getLinkHandler(), extractor.getName());
		// The library helper records a failing page on info instead of throwing it, so the name
		// and handler still come back.
		final ListExtractor.InfoItemsPage<PlaylistInfoItem> page = ExtractorHelper.getItemsPageOrLogError(info, extractor);

		info.setRelatedItems(page.getItems());
		info.setNextPage(page.getNextPage());

		return info;
	}
}
