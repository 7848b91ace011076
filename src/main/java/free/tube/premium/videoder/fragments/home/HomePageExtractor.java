/*
 * Builds the home feed as video items from the browse endpoint, in two modes chosen by the
 * constructor's token. With an empty token, onFetchPage requests a fixed browse id and
 * getInitialPage reads the selected tab's rich grid. With a token, onFetchPage sends a custom body
 * and getInitialPage reads a reload continuation command instead. Both modes, and getPage for
 * later pages, send item arrays through collectStreamsFrom, and getNextPageFrom turns the
 * continuation it returns into the next Page. visitorData is shared state: seeded in the
 * constructor, possibly replaced from the initial response, and written into each next-page body.
 */
package free.tube.premium.videoder.fragments.home;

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
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemLockupExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

public class HomePageExtractor extends ListExtractor<StreamInfoItem> {

    private JsonObject browseResponse;
    /**
     * Continuation token supplied by the caller and fixed for the extractor's life; null or empty
     * selects the plain home browse request.
     */
    private final String token;
    /**
     * Visitor value sent in request bodies. It starts as ExtractorUtils.getVisitorData() and is
     * overwritten in getInitialPage when the response carries its own value.
     */
    private String visitorData;

    public HomePageExtractor(final StreamingService service, final ListLinkHandler linkHandler, String token) {
        super(service, linkHandler);
        this.token = token;
        this.visitorData = ExtractorUtils.getVisitorData();
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        Localization localization = getExtractorLocalization();
        byte[] body;
        // getInitialPage repeats this same emptiness test to pick the matching response shape, so
        // the two branches must stay in step.
        if(token != null && !token.isEmpty()){
            body = JsonWriter.string(ExtractorUtils.customJsonBuilder(
                        localization, getExtractorContentCountry(), token, visitorData)
                    .done()).getBytes(StandardCharsets.UTF_8);
        } else {
            body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                            localization, getExtractorContentCountry(), visitorData)
                    .value("browseId", "FEwhat_to_watch")
                    .done()).getBytes(StandardCharsets.UTF_8);
        }

        // The initial response is fetched through getJsonPostResponse2, while getPage uses
        // getJsonPostResponse.
        browseResponse = ExtractorUtils.getJsonPostResponse2("browse", body,
                localization);
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.home);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage()
            throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        Page nextPage = null;

        // Adopts the response's visitorData only when the key is present and non-null, so later
        // continuation bodies reuse it. Because null was already excluded, the fallback argument
        // to getString does not take effect.
        if(browseResponse.getObject("responseContext").has("visitorData")
                && browseResponse.getObject("responseContext").getString("visitorData", null) != null) {
            visitorData = browseResponse.getObject("responseContext").getString("visitorData", ExtractorUtils.getVisitorData());
        }

        // In token mode, items come from the first action's reloadContinuationItemsCommand rather
        // than from tabs, and the continuation found there becomes nextPage.
        if (token != null && !token.isEmpty()) {
            nextPage = getNextPageFrom(collectStreamsFrom(collector, browseResponse
                    .getArray("onResponseReceivedActions")
                    .getObject(0)
                    .getObject("reloadContinuationItemsCommand")
                    .getArray("continuationItems"), timeAgoParser), visitorData);
        } else {
            // Takes the first tab whose tabRenderer is selected and has content; if none does, a
            // ParsingException with the no-results message ends loading. A tab without a
            // tabRenderer reads as not selected, because nanojson returns an empty object for a
            // missing key.
            final JsonObject tabContent = browseResponse.getObject("contents")
                    .getObject("twoColumnBrowseResultsRenderer")
                    .getArray("tabs")
                    .stream()
                    .filter(JsonObject.class::isInstance)
                    .map(JsonObject.class::cast)
                    .map(tab -> tab.getObject("tabRenderer"))
                    .filter(tabRenderer -> tabRenderer.getBoolean("selected"))
                    .filter(tabRenderer -> tabRenderer.has("content"))
                    .findFirst()
                    .orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.no_results)))
                    .getObject("content");

            if (tabContent != null) {
                // Only the rich grid layout is read here. Other tab content gives an empty
                // contents array, which yields no items and no next page.
                final JsonArray contents = tabContent.getObject("richGridRenderer")
                        .getArray("contents");
                final JsonObject continuation = collectStreamsFrom(collector, contents,
                        timeAgoParser);
                nextPage = getNextPageFrom(continuation, visitorData);
            }
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    /**
     * Loads a later page by posting page.getBody(); the Page URL is not read. The next body
     * carries this instance's visitorData. On a fresh extractor from HomeInfo.getMoreItems, that
     * is the constructor's value, not one taken from the earlier response.
     */
    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        final JsonObject ajaxJson = ExtractorUtils.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());

        final JsonObject sectionListContinuation = ajaxJson.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction");

        final JsonObject continuation = collectStreamsFrom(collector,
                sectionListContinuation.getArray("continuationItems"), timeAgoParser);

        return new InfoItemsPage<>(collector, getNextPageFrom(continuation, visitorData));
    }

    /**
     * A null or empty continuation means the feed has ended, and null is returned. Otherwise the
     * nested token goes into a new desktop body with the given visitorData, and the URL holds the
     * key from ExtractorUtils and prettyPrint=false.
     */
    private Page getNextPageFrom(final JsonObject continuation, final String visitorData) throws IOException, ExtractionException {
        if (Utils.isNullOrEmpty(continuation)) {
            return null;
        }

        final String token = continuation
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry(), visitorData)
                .value("continuation", token)
                .done()).getBytes(StandardCharsets.UTF_8);

        final String url = "https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey()
                + "&prettyPrint=false";

        return new Page(url, body);
    }

    private JsonObject collectStreamsFrom(final StreamInfoItemsCollector collector,
                                          final JsonArray videos,
                                          final TimeAgoParser timeAgoParser) {
        // Clears the collector first, so each call yields only this array's items. Each page makes
        // exactly one call here, whether in token mode, rich-grid mode or getPage.
        collector.reset();

        JsonObject continuation = null;

        // Each entry is checked in order. Grid videos are committed, and so are rich items holding
        // a compact video, a video renderer, or a lockup whose contentType is
        // LOCKUP_CONTENT_TYPE_VIDEO. Lockups of other types and any other entries are skipped. If
        // several continuationItemRenderer entries appear, the last one is returned.
        for (final Object item : videos) {
            final JsonObject video = (JsonObject) item;
            if (video.has("gridVideoRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(
                        video.getObject("gridVideoRenderer"), timeAgoParser));
            } else if (video.has("richItemRenderer")) {
                final JsonObject richContent = video.getObject("richItemRenderer")
                        .getObject("content");
                if (richContent.has("compactVideoRenderer")) {
                    collector.commit(new YoutubeStreamInfoItemExtractor(
                            richContent.getObject("compactVideoRenderer"), timeAgoParser));
                } else if (richContent.has("lockupViewModel")) {
                    final JsonObject lockupViewModel = richContent.getObject("lockupViewModel");
                    if ("LOCKUP_CONTENT_TYPE_VIDEO".equals(
                            lockupViewModel.getString("contentType"))) {
                        collector.commit(new YoutubeStreamInfoItemLockupExtractor(
                                lockupViewModel, timeAgoParser));
                    }
                } else if (richContent.has("videoRenderer")) {
                    collector.commit(new YoutubeStreamInfoItemExtractor(
                            richContent.getObject("videoRenderer"), timeAgoParser));
                }
            } else if (video.has("continuationItemRenderer")) {
                continuation = video.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
