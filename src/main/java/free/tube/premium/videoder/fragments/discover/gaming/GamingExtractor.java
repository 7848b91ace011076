/*
 * Loads the browse response for a fixed channel and turns it into pages of stream items.
 * onFetchPage posts a desktop-style request with a constant browse id and params, then stores the
 * reply in browseResponse. It must therefore run, through fetchPage, before getInitialPage reads
 * that field. getInitialPage picks the selected tab and passes its item array to collectItemsFrom,
 * which commits each recognised video renderer and returns the last continuation it saw.
 * getNextPageFrom turns that continuation into a POST Page, and getPage sends that Page's body and
 * repeats the collection without touching browseResponse.
 */
package free.tube.premium.videoder.fragments.discover.gaming;

import android.util.Log;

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
 * Extracts items from the gaming channel page.
 */
public class GamingExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Set only by onFetchPage, and read without a null check by getInitialPage, so it stays null
     * until the page has been fetched.
     */
    private JsonObject browseResponse;

    public GamingExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        // The body is the shared desktop client context from prepareDesktopJsonBuilder plus
        // browseId and params. It is serialised to UTF-8 bytes because getJsonPostResponse takes a
        // raw request body.
        final byte[] json = JsonWriter.string(
                ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("browseId", "UCOpNcN46UbXVtpKMrmU4Abg")
                        .value("params","Egh0cmVuZGluZw%3D%3D")
                        .done())
                .getBytes(StandardCharsets.UTF_8);

        browseResponse = YoutubeParsingHelper.getJsonPostResponse("browse", json,
                getExtractorLocalization());
    }

    @Override
    public String getName() throws ParsingException {
        // The name is the localized explore string rather than a value from the response, so it
        // does not depend on browseResponse.
        return App.getAppContext().getString(R.string.explore);

    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage()
            throws IOException, ExtractionException {
        // Each call builds a fresh collector, so items from an earlier page never carry over into
        // this one.
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        // Get the selected tab's content section.
        final JsonObject content = browseResponse
                .getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs")
                .stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .filter(tab -> tab.has("tabRenderer"))
                .map(tab -> tab.getObject("tabRenderer"))
                .filter(tab -> tab.getBoolean("selected"))
                .filter(tab -> tab.has("content"))
                .findFirst()
                .orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.channel_videos_empty)))
                .getObject("content");
        // Stays null when no continuation is found, which the returned page reports as having no
        // next page.
        Page nextPage = null;


        // The tab content is matched against three layouts in this order. If none of them is
        // present, the page comes back empty with no next page.
        if (content != null) {
            Log.d("GamingExtractor", "TabContent keys: " + content.keySet().toString());
            
            // Grid layout: all items sit directly in gridRenderer.items, and any continuation
            // entry among them supplies the next page.
            if (content.has("gridRenderer")) {
                Log.d("GamingExtractor", "Found gridRenderer");
                final JsonArray items = content.getObject("gridRenderer").getArray("items");
                Log.d("GamingExtractor", "GridRenderer items count: " + items.size());
                final JsonObject continuation = collectItemsFrom(collector, items, timeAgoParser);
                nextPage = getNextPageFrom(continuation);
            } else if (content.has("richGridRenderer")) {
                // richGridRenderer structure
                final JsonArray contents = content.getObject("richGridRenderer").getArray("contents");

                final JsonObject continuation = collectItemsFrom(collector, contents, timeAgoParser);
                nextPage = getNextPageFrom(continuation);
            } else if (content.has("sectionListRenderer")) {
                // Sections hold their items in itemSectionRenderer
                for (final JsonObject section : (Iterable<JsonObject>) (Iterable) content.getObject("sectionListRenderer").getArray("contents")) {
                    // Every item section is scanned. A later section's continuation replaces an
                    // earlier one, and a section without a continuation leaves the previous next
                    // page in place.
                    if (section.has("itemSectionRenderer")) {
                        final JsonObject itemSection = section.getObject("itemSectionRenderer");
                        final JsonArray contents = itemSection.getArray("contents");

                        final JsonObject continuation = collectItemsFrom(collector, contents, timeAgoParser);
                        if (continuation != null) {
                            nextPage = getNextPageFrom(continuation);
                        }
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

        // The body stored by getNextPageFrom is posted to the browse endpoint again; only the body
        // of the Page is used here, not its URL.
        final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());
        // Continuation replies carry their items under the first onResponseReceivedActions entry's
        // appendContinuationItemsAction rather than under tabs, so only this array is scanned.
        final JsonArray sectionListContinuation = ajaxJson
                .getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems");

        final JsonObject continuation = collectItemsFrom(collector, sectionListContinuation, timeAgoParser);
        // When the appended items contain no continuationItemRenderer, continuation is null and
        // getNextPageFrom returns null, which ends paging.
        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    private Page getNextPageFrom(final JsonObject continuations) throws IOException, ExtractionException {
        // Both null and an empty map mean there is no further page.
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }

        // The token sits at continuationEndpoint.continuationCommand.token and becomes the only
        // field besides the client context in the next request body.
        final String token = continuations.getObject("continuationEndpoint")
                .getObject("continuationCommand").getString("token");

        final byte[] body = JsonWriter.string(
                ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("continuation", token)
                        .done())
                .getBytes(StandardCharsets.UTF_8);

        // The URL carries the key from ExtractorUtils and turns off pretty printing, while getPage
        // itself posts only the body.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey() + "&prettyPrint=false", body);
    }

    /**
     * Each entry is dispatched on the first key it has, in this order: grid videos, continuation
     * markers, shelves holding a grid, rich items and rich shelf sections. Entries with none of
     * these keys are skipped. Items go into the caller's collector, and the return value is only
     * the continuation.
     */
    private JsonObject collectItemsFrom(final StreamInfoItemsCollector collector, final JsonArray videos, final TimeAgoParser timeAgoParser) {
        JsonObject continuation = null;

        // Elements are treated as JsonObject through an unchecked cast, so the array is expected
        // to hold only objects.
        for (final JsonObject video : (Iterable<JsonObject>) (Iterable) videos) {
            if (video.has("gridVideoRenderer")) {
                try {
                    collector.commit(new YoutubeStreamInfoItemExtractor(video.getObject("gridVideoRenderer"), timeAgoParser));
                } catch (Exception e) {
                    // A renderer that fails to build is dropped and the loop moves on, so one
                    // malformed item does not lose the rest of the page.
                    continue;
                }
            } else if (video.has("continuationItemRenderer")) {
                // If more than one continuation entry appears, the last one seen is the one
                // returned.
                continuation = video.getObject("continuationItemRenderer");
            } else if (video.has("shelfRenderer")) {
                // Handle shelf content for gaming page
                final JsonObject shelf = video.getObject("shelfRenderer");
                if (shelf.has("content")) {
                    final JsonObject shelfContent = shelf.getObject("content");
                    if (shelfContent.has("gridRenderer")) {
                        final JsonArray shelfItems = shelfContent.getObject("gridRenderer").getArray("items");
                        // Only gridVideoRenderer entries inside a shelf's grid are kept; failures
                        // are swallowed the same way as for top-level grid items.
                        for (final JsonObject shelfVideo : (Iterable<JsonObject>) (Iterable) shelfItems) {
                            if (shelfVideo.has("gridVideoRenderer")) {
                                try {
                                    collector.commit(new YoutubeStreamInfoItemExtractor(shelfVideo.getObject("gridVideoRenderer"), timeAgoParser));
                                } catch (Exception e) {
                                    // Continue if an error occurs
                                }
                            }
                        }
                    }
                }
            } else if (video.has("richItemRenderer")) {
                // Handle rich item content
                processRichItemRenderer(collector, video.getObject("richItemRenderer"), timeAgoParser);
            } else if (video.has("richSectionRenderer")) {
                // Handle rich shelf sections
                final JsonObject richSection = video.getObject("richSectionRenderer");
                // The rich shelf is reached through content.richShelfRenderer, and only its
                // contents entries that hold a richItemRenderer are collected.
                final JsonObject richShelf = richSection.getObject("content").getObject("richShelfRenderer");
                
                if (richShelf.has("contents")) {
                    final JsonArray richItems = richShelf.getArray("contents");
                    for (final JsonObject richContent : (Iterable<JsonObject>) (Iterable) richItems) {
                        if (richContent.has("richItemRenderer")) {
                            processRichItemRenderer(collector, richContent.getObject("richItemRenderer"), timeAgoParser);
                        }
                    }
                }
            }
        }

        // Null when no continuationItemRenderer was present in the array.
        return continuation;
    }
    
    /**
     * Only videoRenderer content inside a rich item is committed. Other content types, and
     * failures while building the item, are skipped without any signal to the caller.
     */
    private void processRichItemRenderer(final StreamInfoItemsCollector collector, final JsonObject richItem, final TimeAgoParser timeAgoParser) {
        if (richItem.has("content")) {
            final JsonObject content = richItem.getObject("content");
            
            if (content.has("videoRenderer")) {
                final JsonObject videoRenderer = content.getObject("videoRenderer");
                try {
                    collector.commit(new YoutubeStreamInfoItemExtractor(videoRenderer, timeAgoParser));
                } catch (Exception e) {
                    // Ignore if content processing fails
                }
            }
        }
    }
}
