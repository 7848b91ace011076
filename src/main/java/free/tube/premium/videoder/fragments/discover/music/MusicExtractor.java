/*
 * Fetches one browse response for a fixed channel id, turns its album and playlist lockups into
 * playlist items, and then pages onward through continuation tokens. onFetchPage must run first,
 * because getInitialPage reads the stored browseResponse. getPage never reads that field and only
 * posts the body of a Page built earlier by getNextPageFrom. collectItemsFrom walks the renderer
 * tree, passes each richItemRenderer to processRichItemRenderer, and returns the last continuation
 * renderer it saw, which getNextPageFrom turns into the next Page or null.
 */
package free.tube.premium.videoder.fragments.discover.music;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.stream.YoutubeMixOrPlaylistLockupInfoItemExtractor;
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
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemsCollector;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

public class MusicExtractor extends ListExtractor<PlaylistInfoItem>
{
	/**
	 * Parsed reply from onFetchPage; it is null until fetchPage has run, and only getInitialPage
	 * reads it.
	 */
	private JsonObject browseResponse;

	public MusicExtractor(final StreamingService service,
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
				.value("browseId", "UC-9-kyTW8ZkZNDHQJ6FgpwQ")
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
	public InfoItemsPage<PlaylistInfoItem> getInitialPage() throws IOException, ExtractionException {
		final PlaylistInfoItemsCollector collector = new PlaylistInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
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
			// Two layouts are read: a rich grid that holds items directly, or a section list whose
			// itemSectionRenderer entries hold them. Any other layout gives an empty page with no
			// next page.
			if (tabContent.has("richGridRenderer")) {
				final JsonObject richGridRenderer = tabContent.getObject("richGridRenderer");
				final JsonArray contents = richGridRenderer.getArray("contents");
				final JsonObject continuation = collectItemsFrom(collector, contents);
				nextPage = getNextPageFrom(continuation);
			} else if (tabContent.has("sectionListRenderer")) {
				final JsonObject sectionListRenderer = tabContent.getObject("sectionListRenderer");
				final JsonArray contents = sectionListRenderer.getArray("contents");
				// Each section overwrites nextPage, so only the last itemSectionRenderer decides
				// it. For example, if section A has a continuation and section B has none, the
				// result is null.
				for (final JsonObject item : (Iterable<JsonObject>) (Iterable) contents)
				{
					if (item.has("itemSectionRenderer")) {
						final JsonObject itemSectionRenderer = item.getObject("itemSectionRenderer");
						final JsonArray itemContents = itemSectionRenderer.getArray("contents");
						final JsonObject continuation = collectItemsFrom(collector, itemContents);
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
	public InfoItemsPage<PlaylistInfoItem> getPage(final Page page) throws ExtractionException, IOException {
		final PlaylistInfoItemsCollector collector = new PlaylistInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
		final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(), getExtractorLocalization());
		final JsonObject continuation = collectItemsFrom(collector, ajaxJson.getArray("onResponseReceivedActions")
				.getObject(0).getObject("appendContinuationItemsAction").getArray("continuationItems"));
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
		// token, so every page keeps the same region settings.
		final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
				getExtractorLocalization(), getExtractorContentCountry())
				.value("continuation", token)
				.done()).getBytes(StandardCharsets.UTF_8);

		return new Page("https://www.youtube.com/youtubei/v1/browse?key=" +
				ExtractorUtils.getKey() +
				"&prettyPrint=false", body);
	}

	/**
	 * For the array [richItemRenderer, richSectionRenderer holding two richItemRenderer,
	 * continuationItemRenderer], this offers three items to processRichItemRenderer and returns
	 * the continuation. If several continuation renderers appear, the last one wins; if there are
	 * none, it returns null.
	 */
	private JsonObject collectItemsFrom(final PlaylistInfoItemsCollector collector, final JsonArray items) {
		JsonObject continuation = null;
		for(final JsonObject item : (Iterable<JsonObject>) (Iterable) items)
		{
			if (item.has("richSectionRenderer")) {
				final JsonObject richSectionRenderer = item.getObject("richSectionRenderer");
				final JsonObject content = richSectionRenderer.getObject("content");
				final JsonObject richShelfRenderer = content.getObject("richShelfRenderer");

				if (richShelfRenderer.has("contents")) {
					final JsonArray contents = richShelfRenderer.getArray("contents");
					for (final JsonObject shelfItem : (Iterable<JsonObject>) (Iterable) contents)
					{
						if (shelfItem.has("richItemRenderer")) {
							final JsonObject richItemRenderer = shelfItem.getObject("richItemRenderer");
							processRichItemRenderer(collector, richItemRenderer);
						}
					}
				}
			} else if (item.has("richItemRenderer")) {
				final JsonObject richItemRenderer = item.getObject("richItemRenderer");
				processRichItemRenderer(collector, richItemRenderer);
			} else if (item.has("continuationItemRenderer")) {
				continuation = item.getObject("continuationItemRenderer");
			}
		}
		return continuation;
	}

	/**
	 * Commits only lockups whose contentType is album or playlist. Other types, or a missing
	 * content or lockupViewModel, are dropped without error.
	 */
	private void processRichItemRenderer(final PlaylistInfoItemsCollector collector, final JsonObject richItemRenderer) {
		if (richItemRenderer.has("content")) {
			final JsonObject content = richItemRenderer.getObject("content");
			if (content.has("lockupViewModel")) {
				final JsonObject lockupViewModel = content.getObject("lockupViewModel");
				String contentType = lockupViewModel.getString("contentType");

				if ("LOCKUP_CONTENT_TYPE_ALBUM".equals(contentType)
						|| "LOCKUP_CONTENT_TYPE_PLAYLIST".equals(contentType))
				{
					// Catching here keeps one malformed lockup from aborting the whole page.
					try {
						collector.commit(new YoutubeMixOrPlaylistLockupInfoItemExtractor(lockupViewModel));
					} catch (Exception e) {
						// Skip items that can't be extracted.
					}
				}
			}
		}
	}
}
