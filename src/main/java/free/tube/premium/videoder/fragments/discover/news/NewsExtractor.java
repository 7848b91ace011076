/*
 * Fetches one browse response for a fixed channel id and turns its video renderers into stream
 * items, then pages onward through continuation tokens. onFetchPage must run first, because
 * getInitialPage reads the stored browseResponse. getPage posts only a Page body built earlier by
 * getNextPageFrom. collectItemsFrom walks the renderer tree, commits videos through
 * processRichItemRenderer or directly from gridVideoRenderer, and returns the last continuation
 * renderer. A TimeAgoParser is passed down so each item extractor can read relative upload dates.
 */
package free.tube.premium.videoder.fragments.discover.news;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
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

public class NewsExtractor extends ListExtractor<StreamInfoItem>
{
	/**
	 * Parsed reply from onFetchPage; it is null until fetchPage has run, and only getInitialPage
	 * reads it.
	 */
	private JsonObject browseResponse;

	public NewsExtractor(final StreamingService service,
						 final ListLinkHandler linkHandler) {
		super(service, linkHandler);
	}

	/**
	 * Posts a UTF-8 desktop-client JSON body with the extractor's localization, its content
	 * country and a fixed browseId, and keeps the parsed reply.
	 */
	@Override
	public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
		browseResponse = YoutubeParsingHelper.getJsonPostResponse("browse", JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
				getExtractorLocalization(), getExtractorContentCountry())
				.value("browseId", "UCYfdidRxbB8Qhf0Nx7ioOYw")
				.done()).getBytes(StandardCharsets.UTF_8), getExtractorLocalization());
	}

	/**
	 * The title is always the localized explore string; it never comes from the response.
	 */
	@Override
	public String getName() throws ParsingException {
		return App.getAppContext().getString(R.string.explore);
	}

	@Override
	public InfoItemsPage<StreamInfoItem> getInitialPage() throws IOException, ExtractionException {
		final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
		final TimeAgoParser timeAgoParser = getTimeAgoParser();
		// Takes the first tab whose tabRenderer is selected and has content; if no tab matches, a
		// ParsingException ends the call before any item is collected.
		final JsonObject tabContent = browseResponse.getObject("contents")
				.getObject("twoColumnBrowseResultsRenderer")
				.getArray("tabs").stream()
				.filter(JsonObject.class::isInstance)
				.map(JsonObject.class::cast)
				.filter(tab -> tab.has("tabRenderer"))
				.map(tab -> tab.getObject("tabRenderer"))
				.filter(tab -> tab.getBoolean("selected"))
				.filter(tab -> tab.has("content"))
				.findFirst()
				.orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.channel_videos_empty)))
				.getObject("content");

		Page nextPage = null;
		if (tabContent != null) {
			// Two layouts are read: a rich grid, or a section list whose itemSectionRenderer
			// entries hold the items. Any other layout gives an empty page with no next page.
			if (tabContent.has("richGridRenderer")) {
				final JsonObject richGridRenderer = tabContent.getObject("richGridRenderer");
				final JsonArray contents = richGridRenderer.getArray("contents");
				final JsonObject continuation = collectItemsFrom(collector, contents, timeAgoParser);
				nextPage = getNextPageFrom(continuation);
			} else if (tabContent.has("sectionListRenderer")) {
				final JsonObject sectionListRenderer = tabContent.getObject("sectionListRenderer");
				final JsonArray contents = sectionListRenderer.getArray("contents");
				// Each section overwrites nextPage, so only the last itemSectionRenderer decides
				// whether another page exists.
				for (final JsonObject item : (Iterable<JsonObject>) (Iterable) contents)
				{
					if (item.has("itemSectionRenderer")) {
						final JsonObject itemSectionRenderer = item.getObject("itemSectionRenderer");
						final JsonArray itemContents = itemSectionRenderer.getArray("contents");
						final JsonObject continuation = collectItemsFrom(collector, itemContents, timeAgoParser);
						nextPage = getNextPageFrom(continuation);
					}
				}
			}
		}

		return new InfoItemsPage<>(collector, nextPage);
	}

	/**
	 * Posts the stored body and reads items from the first onResponseReceivedActions entry.
	 * browseResponse is not needed here, so a fresh extractor can serve this call without
	 * fetchPage.
	 */
	@Override
	public InfoItemsPage<StreamInfoItem> getPage(final Page page) throws ExtractionException, IOException {
		final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
		final TimeAgoParser timeAgoParser = getTimeAgoParser();
		final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(), getExtractorLocalization());
		final JsonObject continuation = collectItemsFrom(collector, ajaxJson.getArray("onResponseReceivedActions")
				.getObject(0).getObject("appendContinuationItemsAction").getArray("continuationItems"), timeAgoParser);
		return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
	}

	private Page getNextPageFrom(final JsonObject continuations) throws IOException, ExtractionException {
		// A null or empty continuation renderer means the list has ended.
		if (Utils.isNullOrEmpty(continuations)) {
			return null;
		}

		final JsonObject continuationCommand = continuations.getObject("continuationEndpoint").getObject("continuationCommand");
		final String token = continuationCommand.getString("token");
		// The new body repeats the first request's localization and country and adds only the
		// token, so later pages keep the same region settings.
		final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
				getExtractorLocalization(), getExtractorContentCountry())
				.value("continuation", token)
				.done()).getBytes(StandardCharsets.UTF_8);

		return new Page("https://www.youtube.com/youtubei/v1/browse?key=" +
				ExtractorUtils.getKey() +
				"&prettyPrint=false", body);
	}

	/**
	 * Reads a top-level gridVideoRenderer as well as rich items and shelves. For
	 * [gridVideoRenderer, richSectionRenderer holding two richItemRenderer,
	 * continuationItemRenderer], up to three videos are committed and the continuation is
	 * returned. The last continuation seen wins, and none gives null.
	 */
	private JsonObject collectItemsFrom(final StreamInfoItemsCollector collector, final JsonArray videos, final TimeAgoParser timeAgoParser) {
		JsonObject continuation = null;
		for(final JsonObject item : (Iterable<JsonObject>) (Iterable) videos)
		{
			if (item.has("richSectionRenderer")) {
				final JsonObject richSectionRenderer = item.getObject("richSectionRenderer");
				final JsonObject content = richSectionRenderer.getObject("content");
				final JsonObject richShelfRenderer = content.getObject("richShelfRenderer");

				// Shelves without contents are skipped rather than failing.
				if (richShelfRenderer.has("contents")) {
					final JsonArray contents = richShelfRenderer.getArray("contents");
					for (final JsonObject shelfItem : (Iterable<JsonObject>) (Iterable) contents)
					{
						if (shelfItem.has("richItemRenderer")) {
							final JsonObject richItemRenderer = shelfItem.getObject("richItemRenderer");
							processRichItemRenderer(collector, richItemRenderer, timeAgoParser);
						}
					}
				}
			} else if (item.has("richItemRenderer")) {
				final JsonObject richItemRenderer = item.getObject("richItemRenderer");
				processRichItemRenderer(collector, richItemRenderer, timeAgoParser);
			} else if (item.has("gridVideoRenderer")) {
				// A grid video that cannot be parsed is skipped, so the rest of the page still
				// loads.
				try {
					final JsonObject gridVideoRenderer = item.getObject("gridVideoRenderer");
					collector.commit(new YoutubeStreamInfoItemExtractor(gridVideoRenderer, timeAgoParser));
				} catch (Exception e) {
					// Skip items that can't be extracted.
				}
			} else if (item.has("continuationItemRenderer")) {
				continuation = item.getObject("continuationItemRenderer");
			}
		}
		return continuation;
	}

	/**
	 * Only a videoRenderer inside content is committed. Other content kinds are dropped, and an
	 * item that fails to parse is skipped.
	 */
	private void processRichItemRenderer(final StreamInfoItemsCollector collector, final JsonObject richItemRenderer, final TimeAgoParser timeAgoParser) {
		if (richItemRenderer.has("content")) {
			final JsonObject content = richItemRenderer.getObject("content");
			if (content.has("videoRenderer")) {
				final JsonObject videoRenderer = content.getObject("videoRenderer");
				try {
					collector.commit(new YoutubeStreamInfoItemExtractor(videoRenderer, timeAgoParser));
				} catch (Exception e) {
					// Skip items that can't be extracted.
				}
			}
		}
	}
}
