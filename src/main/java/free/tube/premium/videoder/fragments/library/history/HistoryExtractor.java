/*
 * Loads the signed-in user's watch history as stream items through the extractor library's paging
 * contract. onFetchPage posts a browse request for the history feed and keeps the whole response
 * in browseResponse. As a side step, it stores in shared preferences the feedback token of the
 * first action button in the feed. getInitialPage reads the selected tab of that stored response,
 * so it must run after onFetchPage, while getPage posts a continuation body directly, adding login
 * headers when signed in. Both paths pass the entries to collectStreamsFrom, whose continuation
 * item getNextPageFrom turns into the next Page, or into null when the list ends.
 */
package free.tube.premium.videoder.fragments.library.history;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.Constants;
import free.tube.premium.videoder.util.SharedPrefsHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemExtractor;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamInfoItemLockupExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.JsonUtils;
import org.schabi.newpipe.extractor.utils.Utils;

public class HistoryExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Raw JSON of the first browse call; set in onFetchPage and read by getTabContent, so it stays
     * null until a fetch has run.
     */
    private JsonObject browseResponse;

    public HistoryExtractor(final StreamingService service, final ListLinkHandler
            listLinkHandler) {
        super(service, listLinkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        final Localization localization = getExtractorLocalization();
        // The body is the desktop client context plus the history browse id, encoded as UTF-8
        // bytes for the POST.
        final byte[] body = JsonWriter.string(
                        ExtractorUtils.prepareDesktopJsonBuilder(localization,
                                getExtractorContentCountry())
                                .value("browseId", "FEhistory")
                                .done())
                .getBytes(StandardCharsets.UTF_8);
        this.browseResponse = ExtractorUtils.getJsonPostResponse(
                "browse",
                body,
                localization);

        // The secondary contents column holds the feed's action controls, separate from the tab
        // holding the video list.
        final JsonArray contents = browseResponse.getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getObject("secondaryContents").getObject("browseFeedActionsRenderer")
                .getArray("contents");

        // When this action block is absent, no token is stored and the fetch still completes, so
        // history can load without it.
        if (contents != null && !contents.isEmpty()) {
            String feedbackToken;

            // The first entry carrying a buttonRenderer is used; if the block has entries but none
            // is a button, the fetch fails with a ParsingException.
            final JsonObject buttonRenderer = contents.stream()
                    .filter(JsonObject.class::isInstance)
                    .map(JsonObject.class::cast)
                    .filter(item -> item.has("buttonRenderer"))
                    .findFirst()
                    .orElseThrow(() -> new ParsingException(App.getAppContext()
                            .getString(R.string.error_get_feedback_token)))
                    .getObject("buttonRenderer");

            if (buttonRenderer != null) {
                feedbackToken = buttonRenderer
                        .getObject("navigationEndpoint")
                        .getObject("confirmDialogEndpoint")
                        .getObject("content")
                        .getObject("confirmDialogRenderer")
                        .getObject("confirmEndpoint")
                        .getObject("feedbackEndpoint")
                        .getString("feedbackToken");

                // The token is saved under the WATCH_HISTORY_FEEDBACK_TOKEN key; nothing in this
                // class reads it back.
                SharedPrefsHelper.setStringPrefs(App.getAppContext(),
                        SharedPrefsHelper.Key.WATCH_HISTORY_FEEDBACK_TOKEN.name(), feedbackToken);
            }
        }
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.watch_history);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage()
            throws ExtractionException, IOException {

        // Each call builds a new collector, so items from separate pages never mix.
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);

        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        Page nextPage = null;
        // getTabContent throws when no selected tab has content; a response that passes but holds
        // no sections still returns an empty page with nextPage left null.
        if (getTabContent() != null) {
            final JsonArray contents = getTabContent()
                    .getObject("sectionListRenderer").getArray("contents");

            if (contents != null && !contents.isEmpty()) {
                final JsonArray items = new JsonArray();
                // Entries from every itemSectionRenderer section are merged in order into one
                // array; sections of other kinds are skipped.
                for (final JsonObject section : (Iterable<JsonObject>) (Iterable) contents) {
                    if (section.has("itemSectionRenderer")) {
                        items.addAll(
                                section.getObject("itemSectionRenderer").getArray("contents")
                        );
                    }
                }

                // Example: sections holding three videos, then two videos plus a
                // continuationItemRenderer, give five committed items and a next page built from
                // that continuation.
                final JsonObject continuation = collectStreamsFrom(collector, items,
                        timeAgoParser);
                nextPage = getNextPageFrom(continuation);
            }
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final Localization localization = getExtractorLocalization();
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);

        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        // Content-Type is always sent; origin, cookie and authorization are added only when logged
        // in, with authorization computed from the same cookie string so both describe one
        // session.
        final Map<String, List<String>> headers = new HashMap<>();
        headers.put("Content-Type", Collections.singletonList("application/json"));

        if (AppUtils.isLoggedIn()) {
            final String cookie = AppUtils.getCookies();
            headers.put("x-origin", Collections.singletonList("https://www.youtube.com"));
            headers.put("cookie", Collections.singletonList(cookie));
            headers.put("authorization", Collections.singletonList(
                    AppUtils.getAuthorization(cookie)));
        }

        // The URL and body come from getNextPageFrom, so the continuation token travels in the
        // posted body.
        final Response response = getDownloader()
                .post(page.getUrl(), headers, page.getBody(), localization);

        final JsonObject ajaxJson =
                JsonUtils.toJsonObject(YoutubeParsingHelper.getValidJsonResponseBody(response));

        // Continuation responses carry their items under the first onResponseReceivedActions
        // entry, a different shape from the initial browse response.
        final JsonObject sectionContinuation = ajaxJson.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction");

        final JsonObject continuation = collectStreamsFrom(collector,
                sectionContinuation.getArray("continuationItems"), timeAgoParser);

        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    private Page getNextPageFrom(final JsonObject continuations)
            throws IOException, ExtractionException {
        // A null or empty continuation means the end of the list, and the null page tells the
        // caller there is nothing more to load.
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }

        // The token sits under continuationEndpoint.continuationCommand of the continuation item.
        final String token = continuations.getObject("continuationEndpoint")
                .getObject("continuationCommand").getString("token");
        final byte[] body = JsonWriter.string(
                        ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(),
                                        getExtractorContentCountry())
                                .value("continuation", token)
                                .done())
                .getBytes(StandardCharsets.UTF_8);

        // Continuations are posted to the "browse" endpoint with the API key; the token travels in
        // the JSON body, not the URL.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey()
                + "&prettyPrint=false", body);
    }

    /**
     * Picks the first tab marked selected that also has content; if none matches, it throws a
     * ParsingException carrying the watch history error string.
     */
    private JsonObject getTabContent() throws ParsingException {

        return browseResponse.getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs")
                .stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(tab -> tab.getObject("tabRenderer"))
                .filter(tab -> tab.getBoolean("selected"))
                .filter(tab -> tab.has("content"))
                .findFirst()
                .orElseThrow(() -> new ParsingException(App.getAppContext()
                        .getString(R.string.error_get_watch_history)))
                .getObject("content");
    }

    /**
     * Walks the entries in order, committing each recognised video to the collector and returning
     * the continuation item, or null if none was seen.
     */
    private JsonObject collectStreamsFrom(
            final StreamInfoItemsCollector collector,
            final JsonArray videos,
            final TimeAgoParser timeAgoParser) {
        // Clears anything collected before, so the collector reports only this batch.
        collector.reset();
        JsonObject continuation = null;
        for (final Object c : videos) {
            // Every entry is treated as a JSON object.
            final JsonObject video = (JsonObject) c;

            // Lockup entries are committed only when their contentType is the video type; other
            // lockups fall through to the later checks and are skipped unless they carry one of
            // those keys.
            if (video.has("lockupViewModel")
                    && "LOCKUP_CONTENT_TYPE_VIDEO"
                        .equals(video.getObject("lockupViewModel").getString("contentType"))) {
                collector.commit(new YoutubeStreamInfoItemLockupExtractor(
                        video.getObject("lockupViewModel"), timeAgoParser));
            } else if (video.has("compactVideoRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(
                        video.getObject("compactVideoRenderer"), timeAgoParser));
            } else if (video.has("videoRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(
                        video.getObject("videoRenderer"), timeAgoParser));
            } else if (video.has("continuationItemRenderer")) {
                // If several continuation items appear, the last one seen is returned.
                continuation = video.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
