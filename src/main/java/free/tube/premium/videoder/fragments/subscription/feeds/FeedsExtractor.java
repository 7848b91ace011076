/*
 * Extracts the subscriptions feed as a list of stream items. onFetchPage posts a desktop browse
 * request with the browseId FEsubscriptions and keeps the JSON reply. getName and getInitialPage
 * both read that reply, so onFetchPage must run first. getInitialPage and getPage pass a JSON
 * array of entries to collectStreamsFrom, which commits the video entries and returns the
 * continuation entry. getNextPageFrom turns that entry into a Page whose body carries the
 * continuation token, and getPage posts that body back to fetch the next batch.
 */
package free.tube.premium.videoder.fragments.subscription.feeds;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.util.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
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
import org.schabi.newpipe.extractor.utils.Utils;

public class FeedsExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Set only by onFetchPage. getName and getInitialPage dereference it directly.
     */
    private JsonObject browseResponse;

    public FeedsExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(@Nonnull final Downloader downloader) throws IOException, ExtractionException {
        final Localization preferredLocalization = getExtractorLocalization();
        // The body is the desktop client context built from the extractor's localization and
        // content country, plus the browseId. It is serialized to UTF-8 bytes.
        browseResponse = ExtractorUtils.getJsonPostResponse("browse", JsonWriter
                .string(ExtractorUtils.prepareDesktopJsonBuilder(preferredLocalization, getExtractorContentCountry())
                        .value("browseId", "FEsubscriptions")
                        .done()).getBytes(StandardCharsets.UTF_8), preferredLocalization);
    }

    @Nonnull
    @Override
    public String getName() throws ParsingException {

        final JsonObject headerObject = browseResponse.getObject("header");
        // This starts as an empty string rather than null, because a switch on a null String
        // throws a NullPointerException. With no known header, the empty string reaches the
        // default case.
        String headerType = "";

        // The header kinds are tested in this order, and the first one present wins.
        if (headerObject.has("feedTabbedHeaderRenderer")) {
            headerType = "feedTabbedHeaderRenderer";
        } else if (headerObject.has("c4TabbedHeaderRenderer")) {
            headerType = "c4TabbedHeaderRenderer";
        } else if (headerObject.has("pageHeaderRenderer")) {
            headerType = "pageHeaderRenderer";
        }

        final String name;

        switch (headerType) {
            case "feedTabbedHeaderRenderer":
                final JsonObject feedHeaderRenderer = headerObject.getObject("feedTabbedHeaderRenderer");
                name = YoutubeParsingHelper.getTextAtKey(feedHeaderRenderer, "title");
                break;
            case "c4TabbedHeaderRenderer":
                final JsonObject c4TabbedHeaderRenderer = headerObject.getObject("c4TabbedHeaderRenderer");
                name = YoutubeParsingHelper.getTextAtKey(c4TabbedHeaderRenderer, "title");
                break;
            case "pageHeaderRenderer":
                final JsonObject pageHeaderRenderer = headerObject.getObject("pageHeaderRenderer");
                // Unlike the other two header kinds, pageHeaderRenderer keeps its text under the
                // key pageTitle.
                name = YoutubeParsingHelper.getTextAtKey(pageHeaderRenderer, "pageTitle");
                break;
            default:
                name = null;
        }

        // A missing header, or a header whose title is null or empty, ends up here as a
        // ParsingException.
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get feeds title");
        }

        return name;
    }

    @Nonnull
    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage() throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        final JsonObject browseResults = browseResponse.getObject("contents").getObject("twoColumnBrowseResultsRenderer");
        // Entries that are not objects are skipped. Only the first tabRenderer that is marked
        // selected and has a content key is used. If none matches, a ParsingException is thrown
        // with the app's localized error message.
        final JsonObject contentTab = browseResults.getArray("tabs").stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(tab -> tab.getObject("tabRenderer"))
                .filter(tab -> tab.getBoolean("selected"))
                .filter(tab -> tab.has("content"))
                .findFirst()
                .orElseThrow(
                        () -> new ParsingException(App.getAppContext().getString(R.string.error_get_new_videos_from_subscriptions))
                ).getObject("content");

        Page nextPage = null;

        // If the grid yields no continuation entry, nextPage stays null, which marks the initial
        // page as the last one.
        if (contentTab != null) {
            final JsonObject continuations = collectStreamsFrom(collector, contentTab.getObject("richGridRenderer").getArray("contents"), timeAgoParser);
            nextPage = getNextPageFrom(continuations);
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    @Nonnull
    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        // page.getBody() is the continuation body built by getNextPageFrom. The new items sit
        // under the first onResponseReceivedActions entry.
        final JsonObject ajaxJson = ExtractorUtils.getJsonPostResponse("browse", page.getBody(), getExtractorLocalization());
        final JsonObject continuations = collectStreamsFrom(collector, ajaxJson.getArray("onResponseReceivedActions").getObject(0).getObject("appendContinuationItemsAction").getArray("continuationItems"), timeAgoParser);

        return new InfoItemsPage<>(collector, getNextPageFrom(continuations));
    }

    private Page getNextPageFrom(final JsonObject continuations) throws IOException, ExtractionException {
        // A null or empty continuation gives a null page, which ends paging.
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }

        final String token = continuations
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        // The continuation request repeats the desktop context, but carries the token instead of a
        // browseId.
        final byte[] pageBody = JsonWriter.string(
                ExtractorUtils
                        .prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("continuation", token)
                        .done())
                .getBytes(StandardCharsets.UTF_8);

        // The key is put in the query string, while the token travels in the POST body.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey() + "&prettyPrint=false", pageBody);
    }

    private JsonObject collectStreamsFrom(final StreamInfoItemsCollector collector, final JsonArray videos, final TimeAgoParser timeAgoParser) {
        // Clears anything already held, so the collector holds only this batch.
        collector.reset();

        JsonObject continuation = null;

        for (final Object entry : videos) {
            // Every entry is cast to JsonObject, so a non-object entry throws a
            // ClassCastException.
            final JsonObject video = (JsonObject) entry;
            if (video.has("richItemRenderer")) {
                // A lockup view model is committed only when its contentType is
                // LOCKUP_CONTENT_TYPE_VIDEO. Content with neither a lockupViewModel nor a
                // videoRenderer is skipped.
                if (video.getObject("richItemRenderer").getObject("content").has("lockupViewModel")) {
                    final JsonObject lockupViewModel = video.getObject("richItemRenderer").getObject("content").getObject("lockupViewModel");
                    if ("LOCKUP_CONTENT_TYPE_VIDEO".equals(lockupViewModel.getString("contentType"))) {
                        collector.commit(new YoutubeStreamInfoItemLockupExtractor(lockupViewModel, timeAgoParser));
                    }
                } else if (video.getObject("richItemRenderer").getObject("content").has("videoRenderer")) {
                    final JsonObject videoRenderer = video.getObject("richItemRenderer").getObject("content").getObject("videoRenderer");
                    collector.commit(new YoutubeStreamInfoItemExtractor(videoRenderer, timeAgoParser));
                }

            } else if (video.has("gridVideoRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(video.getObject("gridVideoRenderer"), timeAgoParser));
            } else if (video.has("richItemRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(video.getObject("richItemRenderer").getObject("content").getObject("videoRenderer"), timeAgoParser));
            } else if (video.has("continuationItemRenderer")) {
                // If more than one continuation entry appears, the last one wins. For example, in
                // [rich video, rich lockup of another content type, continuationItemRenderer], one
                // item is committed and the continuation entry is returned.
                continuation = video.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
