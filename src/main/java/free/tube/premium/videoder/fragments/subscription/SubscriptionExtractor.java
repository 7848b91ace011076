/*
 * Reads the signed-in user's subscribed channels from the YouTube browse API. onFetchPage must run
 * first: it posts the first request and keeps the reply in browseResponse, which getInitialPage
 * walks down to the single tab's sections. getPage instead posts the body carried by a Page and
 * reads the appended continuation items. Both pass their item array to collectChannelsFrom, which
 * commits channels into a collector and returns the last continuation renderer. getNextPageFrom
 * then turns that renderer into the next Page, or null at the end of the list.
 */
package free.tube.premium.videoder.fragments.subscription;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItemsCollector;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelInfoItemExtractor;
import org.schabi.newpipe.extractor.utils.Utils;

/**
 * Lists the channels the signed-in user is subscribed to (browse "FEchannels"), paging through
 * continuation tokens.
 */
public class SubscriptionExtractor extends ListExtractor<ChannelInfoItem> {

    /**
     * Set only by onFetchPage and read by getInitialPage, so calling getInitialPage first would
     * dereference null.
     */
    private JsonObject browseResponse;

    public SubscriptionExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
        final Localization localization = getExtractorLocalization();
        // The desktop client context is built from the extractor's localization and content
        // country, and the browseId selects the channel list.
        browseResponse = ExtractorUtils.getJsonPostResponse("browse", JsonWriter
                .string(ExtractorUtils.prepareDesktopJsonBuilder(localization, getExtractorContentCountry())
                        .value("browseId", "FEchannels")
                        .done()).getBytes(StandardCharsets.UTF_8), localization);
    }

    @Override
    public String getName() {
        // A fixed app string, not read from the response.
        return App.getAppContext().getString(R.string.menu_subscriptions);
    }

    @Override
    public InfoItemsPage<ChannelInfoItem> getInitialPage() throws IOException, ExtractionException {
        final ChannelInfoItemsCollector collector = new ChannelInfoItemsCollector(getServiceId());
        // The page has a single tab; a missing one gives empty arrays and so an empty page.
        final JsonObject continuation = collectChannelsFrom(collector, browseResponse
                .getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs")
                .getObject(0)
                .getObject("tabRenderer")
                .getObject("content")
                .getObject("sectionListRenderer")
                .getArray("contents"));
        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    @Override
    public InfoItemsPage<ChannelInfoItem> getPage(final Page page) throws IOException, ExtractionException {
        final ChannelInfoItemsCollector collector = new ChannelInfoItemsCollector(getServiceId());
        // The subscription list is private, so continuations are requested signed in as well.
        final JsonObject ajaxJson = ExtractorUtils.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());
        final JsonObject continuation = collectChannelsFrom(collector, ajaxJson
                .getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems"));
        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    private Page getNextPageFrom(final JsonObject continuation) throws IOException, ExtractionException {
        // No continuation renderer means the list ended, and a null Page tells the caller there is
        // nothing more to load.
        if (Utils.isNullOrEmpty(continuation)) {
            return null;
        }
        final String token = continuation
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");
        // Each continuation request carries the same client context as the first one, with the
        // token in place of browseId.
        final byte[] body = JsonWriter.string(
                ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("continuation", token)
                        .done()).getBytes(StandardCharsets.UTF_8);
        // The body travels inside the Page, and getPage posts it as is, so no refetch of the first
        // page is needed.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey()
                + "&prettyPrint=false", body);
    }

    /**
     * Commits every channelRenderer and gridChannelRenderer found in the array, going down into
     * item sections, expanded shelves and grids. Returns the last continuationItemRenderer seen
     * at any of these levels, or null.
     */
    private JsonObject collectChannelsFrom(final ChannelInfoItemsCollector collector,
                                           final JsonArray items) {
        // Example: contents holding an itemSectionRenderer with three channels, followed by a
        // continuationItemRenderer, commit three items and return that renderer.
        JsonObject continuation = null;
        for (final Object i : items) {
            // Each element must be a JSON object; any other element would throw a
            // ClassCastException here.
            final JsonObject item = (JsonObject) i;
            if (item.has("channelRenderer") || item.has("gridChannelRenderer")) {
                // Both renderers carry channelId, so the item URL is .../channel/<UC id>.
                collector.commit(new YoutubeChannelInfoItemExtractor(item.getObject(
                        item.has("channelRenderer") ? "channelRenderer" : "gridChannelRenderer")));
            } else if (item.has("continuationItemRenderer")) {
                continuation = item.getObject("continuationItemRenderer");
            } else {
                // An item of none of the kinds above is searched as each of the three containers;
                // keys it lacks give empty arrays, so those passes add nothing.
                for (final JsonArray nested : new JsonArray[]{
                        item.getObject("itemSectionRenderer").getArray("contents"),
                        item.getObject("shelfRenderer").getObject("content")
                                .getObject("expandedShelfContentsRenderer").getArray("items"),
                        item.getObject("gridRenderer").getArray("items")}) {
                    // Recursion depth follows how deeply the response nests these containers.
                    final JsonObject nestedContinuation = collectChannelsFrom(collector, nested);
                    // Only a continuation that was found replaces the current one, so an empty
                    // nested search does not clear an earlier find.
                    if (nestedContinuation != null) {
                        continuation = nestedContinuation;
                    }
                }
            }
        }
        return continuation;
    }
}
