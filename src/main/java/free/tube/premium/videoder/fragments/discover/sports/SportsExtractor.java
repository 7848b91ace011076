package free.tube.premium.videoder.fragments.discover.sports;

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

/**
 * Lists the videos of one fixed YouTube channel page through the InnerTube browse endpoint, so the
 * link handler's URL plays no part in what is requested.
 */
public class SportsExtractor extends ListExtractor<StreamInfoItem> {

    private JsonObject browseResponse;

    public SportsExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        // The browse body carries only the client context plus a fixed browseId; the page URL
        // given to the constructor is never read here.
        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry())
                .value("browseId", "UCEgdi0XIXXZ-qJOFPf4JSKw")
                .done()).getBytes(StandardCharsets.UTF_8);

        // The parsed response is kept so getInitialPage can read it later, so fetchPage must run
        // before getInitialPage.
        browseResponse = YoutubeParsingHelper.getJsonPostResponse("browse", body,
                getExtractorLocalization());
    }

    @Override
    public String getName() throws ParsingException {
        // The name comes from an app string resource, so it follows the device language rather
        // than the response.
        return App.getAppContext().getString(R.string.explore);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage()
            throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        Page nextPage = null;

        // Picks the first tab marked selected that has content; if none matches, a
        // ParsingException is thrown instead of an empty page being returned.
        final JsonObject tabObj = browseResponse.getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs")
                .stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .filter(tab -> tab.has("tabRenderer"))
                .map(tab -> tab.getObject("tabRenderer"))
                .filter(tabRenderer -> tabRenderer.getBoolean("selected"))
                .filter(tabRenderer -> tabRenderer.has("content"))
                .findFirst()
                .orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.channel_videos_empty)))
                .getObject("content");


        // The response may hold either a rich grid or a section list, and each is walked
        // differently; any other layout yields an empty page with no next page.
        if (tabObj != null) {
            if (tabObj.has("richGridRenderer")) {
                final JsonArray contents = tabObj.getObject("richGridRenderer")
                        .getArray("contents");
                final JsonObject continuations = collectItemsFrom(collector, contents,
                        timeAgoParser);
                // The continuation that getNextPageFrom reads is the last continuationItemRenderer
                // found in the grid contents.
                nextPage = getNextPageFrom(continuations);
            } else if (tabObj.has("sectionListRenderer")) {
                // Every item section adds its items to the same collector, but nextPage is
                // overwritten each time, so only the last section's continuation survives, or null
                // if that section had none.
                for (final Object section : tabObj.getObject("sectionListRenderer")
                        .getArray("contents")) {
                    // The cast throws ClassCastException if a section entry is not a JSON object.
                    final JsonObject sectionObj = (JsonObject) section;
                    if (sectionObj.has("itemSectionRenderer")) {
                        final JsonObject itemSectionObj = sectionObj.getObject("itemSectionRenderer");
                        final JsonArray contents = itemSectionObj
                                .getArray("contents");
                        final JsonObject continuations = collectItemsFrom(collector, contents,
                                timeAgoParser);
                        nextPage = getNextPageFrom(continuations);
                    }
                }
            }
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        // The request body is the one built in getNextPageFrom; page.getUrl() is never used, and
        // the endpoint is named again here.
        final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());

        // Only the first received action is read; if it holds no appendContinuationItemsAction,
        // nanojson returns empty objects and arrays, so the page comes back empty.
        final JsonObject sectionListContinuation = ajaxJson.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction");

        final JsonObject itemSectionBody = collectItemsFrom(collector,
                sectionListContinuation.getArray("continuationItems"), timeAgoParser);

        return new InfoItemsPage<>(collector, getNextPageFrom(itemSectionBody));
    }

    /**
     * Returns null when there is no continuation, which tells the list that there are no more
     * pages.
     */
    private Page getNextPageFrom(final JsonObject itemSectionBody) throws IOException, ExtractionException {
        if (Utils.isNullOrEmpty(itemSectionBody)) {
            return null;
        }

        final String token = itemSectionBody
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry())
                .value("continuation", token)
                .done()).getBytes(StandardCharsets.UTF_8);

        // The URL is only stored in the Page; getPage posts to "browse" by name and never uses it.
        final String url = "https://www.youtube.com/youtubei/v1/browse?key=" + free.tube.premium.videoder.retrofit.ExtractorUtils.getKey()
                + "&prettyPrint=false";

        return new Page(url, body);
    }

    /**
     * Commits every video it can parse and returns the last continuation renderer seen, or null if
     * there was none.
     */
    private JsonObject collectItemsFrom(final StreamInfoItemsCollector collector,
                                        final JsonArray videos,
                                        final TimeAgoParser timeAgoParser) {
        JsonObject itemSectionContinuation = null;

        for (final Object item : videos) {
            final JsonObject richItemObject = (JsonObject) item;
            // Shelves nest their own richItemRenderer entries, which are flattened into the same
            // list.
            if (richItemObject.has("richSectionRenderer")) {
                final JsonObject richSectionObj = richItemObject
                        .getObject("richSectionRenderer")
                        .getObject("content")
                        .getObject("richShelfRenderer");
                if (richSectionObj.has("contents")) {
                    for (var tmp: richSectionObj.getArray("contents")) {
                        final JsonObject innerRichItemObj = (JsonObject) tmp;
                        if (innerRichItemObj.has("richItemRenderer")) {
                            processRichItemRenderer(collector,
                                    innerRichItemObj.getObject("richItemRenderer"), timeAgoParser);
                        }
                    }
                }
            } else if (richItemObject.has("richItemRenderer")) {
                processRichItemRenderer(collector, richItemObject.getObject("richItemRenderer"), timeAgoParser);
            } else if (richItemObject.has("gridVideoRenderer")) {
                // items that fail to parse are skipped
                try {
                    collector.commit(new YoutubeStreamInfoItemExtractor(
                            richItemObject.getObject("gridVideoRenderer"), timeAgoParser));
                } catch (Exception ignored) {}
            } else if (richItemObject.has("continuationItemRenderer")) {
                // If several continuations appear, a later one replaces an earlier one.
                itemSectionContinuation = richItemObject.getObject("continuationItemRenderer");
            }
        }

        return itemSectionContinuation;
    }

    /**
     * Only videoRenderer content is kept; ads and other content types are dropped without notice.
     */
    private void processRichItemRenderer(final StreamInfoItemsCollector collector,
                                         final JsonObject richItemRenderer,
                                         final TimeAgoParser timeAgoParser) {
        if (richItemRenderer.has("content")) {
            final JsonObject richItemContent = richItemRenderer.getObject("content");
            if (richItemContent.has("videoRenderer")) {
                final JsonObject videoRenderer = richItemContent.getObject("videoRenderer");
                // items that fail to parse are skipped
                try {
                    collector.commit(new YoutubeStreamInfoItemExtractor(videoRenderer, timeAgoParser));
                } catch (Exception ignored) {}
            }
        }
    }
}
