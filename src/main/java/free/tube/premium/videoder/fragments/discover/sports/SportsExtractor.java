/*
 * Builds a list of video items for a sports page from the browse endpoint. onFetchPage posts a
 * fixed browse id and keeps the JSON in browseResponse. getInitialPage then walks that JSON to the
 * selected tab's content, while getPage posts the body stored in a Page and reads the appended
 * continuation items. Both paths pass item arrays to collectItemsFrom, which commits videos into a
 * collector and returns any continuation renderer, and getNextPageFrom turns that renderer into
 * the next Page. fetchPage must run before getInitialPage, since browseResponse is set only in
 * onFetchPage.
 */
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

public class SportsExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Raw browse JSON from onFetchPage; it is null until then and is read only by getInitialPage.
     */
    private JsonObject browseResponse;

    public SportsExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        // The request body is the desktop client context for the extractor's localization and
        // country plus a fixed browseId, serialized to UTF-8 bytes.
        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry())
                .value("browseId", "UCEgdi0XIXXZ-qJOFPf4JSKw")
                .done()).getBytes(StandardCharsets.UTF_8);

        browseResponse = YoutubeParsingHelper.getJsonPostResponse("browse", body,
                getExtractorLocalization());
    }

    @Override
    public String getName() throws ParsingException {
        // The list title comes from an app string resource, not from the response.
        return App.getAppContext().getString(R.string.explore);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage()
            throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        Page nextPage = null;

        // Picks the first tab that has a tabRenderer marked selected and carrying content. If no
        // tab qualifies, a ParsingException with the empty-channel message is thrown, so the whole
        // page fails rather than returning zero items.
        final JsonObject tabContent = browseResponse.getObject("contents")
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


        if (tabContent != null) {
            // Two layouts are handled: a rich grid with one contents array, or a section list
            // whose item sections each carry their own array. Any other content yields an empty
            // page with no next page.
            if (tabContent.has("richGridRenderer")) {
                final JsonArray contents = tabContent.getObject("richGridRenderer")
                        .getArray("contents");
                final JsonObject continuation = collectItemsFrom(collector, contents,
                        timeAgoParser);
                nextPage = getNextPageFrom(continuation);
            } else if (tabContent.has("sectionListRenderer")) {
                for (final Object section : tabContent.getObject("sectionListRenderer")
                        .getArray("contents")) {
                    // The cast assumes each section entry is a JSON object; any other value throws
                    // ClassCastException.
                    final JsonObject sectionObj = (JsonObject) section;
                    if (sectionObj.has("itemSectionRenderer")) {
                        final JsonObject itemSectionObj = sectionObj.getObject("itemSectionRenderer");
                        final JsonArray contents = itemSectionObj
                                .getArray("contents");
                        final JsonObject continuation = collectItemsFrom(collector, contents,
                                timeAgoParser);
                        nextPage = getNextPageFrom(continuation);
                    }
                }
            }
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    /**
     * Fetches a continuation by posting page.getBody() to the browse endpoint; the URL stored in
     * the Page is not read here. It takes the first onResponseReceivedActions entry's
     * appendContinuationItemsAction and collects its continuationItems. No prior fetchPage is
     * needed, which lets SportsInfo.getMoreItems call this on a fresh extractor.
     */
    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());

        final JsonObject sectionListContinuation = ajaxJson.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction");

        final JsonObject continuation = collectItemsFrom(collector,
                sectionListContinuation.getArray("continuationItems"), timeAgoParser);

        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    /**
     * Returns null, meaning no further pages, when no continuation renderer was found. Otherwise
     * the nested continuation token is wrapped in a fresh desktop-context body, and the URL
     * carries the key from ExtractorUtils and prettyPrint=false.
     */
    private Page getNextPageFrom(final JsonObject continuation) throws IOException, ExtractionException {
        if (Utils.isNullOrEmpty(continuation)) {
            return null;
        }

        final String token = continuation
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry())
                .value("continuation", token)
                .done()).getBytes(StandardCharsets.UTF_8);

        final String url = "https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey()
                + "&prettyPrint=false";

        return new Page(url, body);
    }

    /**
     * Walks one items array, commits videos into collector, and returns the last
     * continuationItemRenderer found, or null. A rich section is opened one level to its shelf
     * contents, and only richItemRenderer entries inside the shelf count. Items are appended and
     * the collector is not reset, so the sections read by getInitialPage accumulate into one page.
     */
    private JsonObject collectItemsFrom(final StreamInfoItemsCollector collector,
                                        final JsonArray videos,
                                        final TimeAgoParser timeAgoParser) {
        JsonObject continuation = null;

        for (final Object entry : videos) {
            final JsonObject item = (JsonObject) entry;
            if (item.has("richSectionRenderer")) {
                final JsonObject richShelf = item
                        .getObject("richSectionRenderer")
                        .getObject("content")
                        .getObject("richShelfRenderer");
                if (richShelf.has("contents")) {
                    for (var shelfEntry: richShelf.getArray("contents")) {
                        final JsonObject shelfItem = (JsonObject) shelfEntry;
                        if (shelfItem.has("richItemRenderer")) {
                            processRichItemRenderer(collector,
                                    shelfItem.getObject("richItemRenderer"), timeAgoParser);
                        }
                    }
                }
            } else if (item.has("richItemRenderer")) {
                processRichItemRenderer(collector, item.getObject("richItemRenderer"), timeAgoParser);
            } else if (item.has("gridVideoRenderer")) {
                // items that fail to parse are skipped
                try {
                    collector.commit(new YoutubeStreamInfoItemExtractor(
                            item.getObject("gridVideoRenderer"), timeAgoParser));
                } catch (Exception ignored) {}
            } else if (item.has("continuationItemRenderer")) {
                continuation = item.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }

    /**
     * Commits the videoRenderer found inside a rich item's content. Rich items with no content, or
     * with content other than a videoRenderer, add nothing.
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
