/*
 * Loads a channel's video list as pages of stream items. onFetchPage posts one browse request for
 * the channel and keeps the JSON response. getName and getInitialPage read that stored response,
 * so they work only after onFetchPage has run. getPage needs no stored state: it posts the
 * continuation body carried by a Page. Each page's continuation entry is turned into the next Page
 * until a response has none.
 */
package free.tube.premium.videoder.fragments.channel.videos;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

public class ChannelVideoExtractor extends ListExtractor<StreamInfoItem> {

	/**
	 * Holds the first browse response; it stays null until onFetchPage runs, and getName and
	 * getInitialPage dereference it.
	 */
	private JsonObject browseResponse = null;

	public ChannelVideoExtractor(StreamingService service, ListLinkHandler linkHandler) {
		super(service, linkHandler);
	}

	@Override
	public void onFetchPage(Downloader downloader) throws IOException, ExtractionException {
		// The channel id is taken from the original URL and sent with a fixed params value in a
		// desktop client body; the parsed JSON reply replaces any earlier response.
		browseResponse = YoutubeParsingHelper.getJsonPostResponse("browse",
				JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
						.value("browseId", AppUtils.getChannelId(getOriginalUrl()))
						.value("params", "EgZ2aWRlb3PyBgQKAjoA")
						.done())
						.getBytes(StandardCharsets.UTF_8),
				getExtractorLocalization());
	}

	@Override
	public String getName() throws ParsingException {
		// Three header layouts are tried in order, and the first one present wins;
		// pageHeaderRenderer keeps its text under "pageTitle" rather than "title".
		JsonObject headerObject = browseResponse.getObject("header");
		String name = null;
		if (headerObject.has("feedTabbedHeaderRenderer")) {
			name = YoutubeParsingHelper.getTextAtKey(headerObject.getObject("feedTabbedHeaderRenderer"), "title");
		} else if (headerObject.has("c4TabbedHeaderRenderer")) {
			name = YoutubeParsingHelper.getTextAtKey(headerObject.getObject("c4TabbedHeaderRenderer"), "title");
		} else if (headerObject.has("pageHeaderRenderer")) {
			name = YoutubeParsingHelper.getTextAtKey(headerObject.getObject("pageHeaderRenderer"), "pageTitle");
		}
		// A missing header kind and an empty title both end here as a ParsingException rather than
		// a null name.
		if (Utils.isNullOrEmpty(name)) throw new ParsingException("Could not get videos title");
		return name;
	}

	@Override
	public InfoItemsPage<StreamInfoItem> getInitialPage() throws IOException, ExtractionException {
		final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
		final TimeAgoParser timeAgoParser = getTimeAgoParser();

		// Takes the first tab whose renderer is marked selected and has content; if no tab
		// matches, a ParsingException carrying the localized empty-videos message is thrown.
		final JsonObject videos = browseResponse
				.getObject("contents")
				.getObject("twoColumnBrowseResultsRenderer")
				.getArray("tabs")
				.stream()
				.filter(JsonObject.class::isInstance).map(JsonObject.class::cast)
				.map(e -> e.getObject("tabRenderer"))
				.filter(e -> e.getBoolean("selected"))
				.filter(e -> e.has("content"))
				.findFirst()
				.orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.channel_videos_empty)))
				.getObject("content");

		// Items come from the rich grid's contents, and that batch's continuation entry, if there
		// is one, becomes the next page; with no continuation, nextPage is null and paging stops.
		Page nextPage = videos != null ? getNextPageFrom(collectStreamsFrom(collector, videos.getObject("richGridRenderer").getArray("contents"), timeAgoParser)) : null;

		return new InfoItemsPage<>(collector, nextPage);
	}

	@Override
	public InfoItemsPage<StreamInfoItem> getPage(final Page page) throws ExtractionException, IOException {
		final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
		final TimeAgoParser timeAgoParser = getTimeAgoParser();

		final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse",
				page.getBody(), getExtractorLocalization());

		// A continuation reply nests its items under the first received action's
		// appendContinuationItemsAction, not under tabs as in the first response.
		final JsonArray sectionListContinuation = ajaxJson
				.getArray("onResponseReceivedActions")
				.getObject(0)
				.getObject("appendContinuationItemsAction")
				.getArray("continuationItems");

		JsonObject continuation = collectStreamsFrom(collector, sectionListContinuation, timeAgoParser);
		return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
	}

	private Page getNextPageFrom(final JsonObject continuations) throws IOException, ExtractionException {
		// A null or empty continuation means there are no more pages.
		if (Utils.isNullOrEmpty(continuations)) return null;

		final String token = continuations.getObject("continuationEndpoint")
				.getObject("continuationCommand")
				.getString("token");
		final byte[] json = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
				.value("continuation", token)
				.done())
				.getBytes(StandardCharsets.UTF_8);

		// The returned Page pairs the browse URL with a JSON body holding the continuation token;
		// getPage later posts that body to the browse endpoint.
		return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey() + "&prettyPrint=false", json);
	}

	// Commits the videos to the collector and returns the continuation item, if any
	private JsonObject collectStreamsFrom(final StreamInfoItemsCollector collector, final JsonArray videos, final TimeAgoParser timeAgoParser) {
		// Clearing the collector first means it holds only this batch.
		collector.reset();

		JsonObject continuation = null;

		// Every element is cast to JsonObject, so an element of another type throws
		// ClassCastException.
		for (final Object o : videos) {
			final JsonObject video = (JsonObject) o;

			if (video.has("gridVideoRenderer")) {
				collector.commit(new YoutubeStreamInfoItemExtractor(video.getObject("gridVideoRenderer"), timeAgoParser));
			} else if (video.has("richItemRenderer")) {
				collector.commit(new YoutubeStreamInfoItemExtractor(video
						.getObject("richItemRenderer")
						.getObject("content")
						.getObject("videoRenderer"), timeAgoParser));
			} else if (video.has("continuationItemRenderer")) {
				// If several continuation entries appear, the last one read is returned.
				continuation = video.getObject("continuationItemRenderer");
			}
		}
		return continuation;
	}
}
