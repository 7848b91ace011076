/*
 * Builds a ChannelVideoInfo for a channel URL from a ChannelVideoExtractor. getInfo resolves the
 * service from the URL, makes an extractor whose link handler comes from
 * YoutubeHomeLinkHandleFactory, fetches it, and then fills in the name, the first page of items
 * and the next Page. getMoreItems builds a fresh extractor and asks it directly for a given Page.
 */
package free.tube.premium.videoder.fragments.channel.videos;

import free.tube.premium.videoder.fragments.home.YoutubeHomeLinkHandleFactory;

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

public final class ChannelVideoInfo extends ListInfo<StreamInfoItem> {

	private ChannelVideoInfo(int serviceId, ListLinkHandler liu, String name) {
		super(serviceId, liu, name);
	}

	public static ChannelVideoInfo getInfo(String url) throws IOException, ExtractionException {
		return getInfo(NewPipe.getServiceByUrl(url), url);
	}

	public static ChannelVideoInfo getInfo(StreamingService service, String url) throws IOException, ExtractionException {
		ChannelVideoExtractor extractor = new ChannelVideoExtractor(service, YoutubeHomeLinkHandleFactory.getInstance().fromUrl(url));
		extractor.fetchPage();
		return getInfo(extractor);
	}

	public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(StreamingService service, String url, Page page) throws IOException, ExtractionException {
		ChannelVideoExtractor extractor = new ChannelVideoExtractor(service, YoutubeHomeLinkHandleFactory.getInstance().fromUrl(url));
		// fetchPage is skipped because getPage only posts the Page's own body and never reads the
		// first response.
		return extractor.getPage(page);
	}

	public static ChannelVideoInfo getInfo(ChannelVideoExtractor extractor) throws ExtractionException {
		// The extractor must already be fetched, since getName reads the stored response and
		// throws if no title is found.
		ChannelVideoInfo info = new ChannelVideoInfo(extractor.getServiceId(), extractor.getLinkHandler(), extractor.getName());
		ListExtractor.InfoItemsPage<StreamInfoItem> itemsPage = ExtractorHelper.getItemsPageOrLogError(info, extractor);
		info.setRelatedItems(itemsPage.getItems());
		info.setNextPage(itemsPage.getNextPage());
		return info;
	}

}
