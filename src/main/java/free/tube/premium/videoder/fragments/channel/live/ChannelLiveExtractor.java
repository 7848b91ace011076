/*
 * Lists the live streams on a channel's tab by posting a browse request for the channel and
 * turning the video cards in the reply into stream items. onFetchPage must run first, because it
 * stores the reply that getName and getInitialPage read. getInitialPage takes the selected tab's
 * rich grid and passes its entries to collectStreamsFrom. That method commits each video and
 * returns the continuation item, which getNextPageFrom turns into a Page carrying a token. getPage
 * posts that Page's body and repeats the same step, so paging stops when a reply holds no
 * continuation item.
 */
package free.tube.premium.videoder.fragments.channel.live;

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

public class ChannelLiveExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Set only by onFetchPage; getName and getInitialPage read it and fail with a
     * NullPointerException if they run before it is set.
     */
    private JsonObject browseResponse;

    public ChannelLiveExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        // Posts the desktop client context, the channel id taken from the original URL and a fixed
        // params value that selects the tab, serialized as UTF-8 JSON, to the browse endpoint.
        browseResponse = YoutubeParsingHelper.getJsonPostResponse(
                "browse",
                JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(),
                        getExtractorContentCountry())
                        .value("browseId", AppUtils.getChannelId(getOriginalUrl()))
                        .value("params", "EgdzdHJlYW1z8gYECgJ6AA%3D%3D")
                        .done())
                        .getBytes(StandardCharsets.UTF_8), getExtractorLocalization());
    }

    @Override
    public String getName() throws ParsingException {
        // Three header shapes are tried in order and the first one present supplies the title;
        // pageHeaderRenderer stores it under pageTitle instead of title.
        final JsonObject header = browseResponse.getObject("header");
        String title = null;
        if (header.has("feedTabbedHeaderRenderer")) {
            title = YoutubeParsingHelper.getTextAtKey(
                    header.getObject("feedTabbedHeaderRenderer"), "title");
        } else if (header.has("c4TabbedHeaderRenderer")) {
            title = YoutubeParsingHelper.getTextAtKey(
                    header.getObject("c4TabbedHeaderRenderer"), "title");
        } else if (header.has("pageHeaderRenderer")) {
            title = YoutubeParsingHelper.getTextAtKey(
                    header.getObject("pageHeaderRenderer"), "pageTitle");
        }

        // Reached with null both when no known header exists and when the title text is empty.
        if (Utils.isNullOrEmpty(title)) {
            throw new ParsingException("Could not get live title");
        }

        return title;
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage()
            throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        // Each stream item gets this parser so that relative upload dates in the cards can be
        // read.
        final TimeAgoParser timeAgoParser = getTimeAgoParser();
        // The first tab marked selected that has content is used; if no such tab exists, the
        // localized empty-live message from the app resources becomes the ParsingException text
        // shown to the user.
        final JsonObject tabContent = browseResponse
                .getObject("contents")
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
                        .getString(R.string.channel_live_videos_empty)))
                .getObject("content");

        Page nextPage = null;
        if (tabContent != null) {
            // Unlike the sub-channels list, this tab's entries sit directly in a rich grid, and
            // all of them are passed on, empty or not.
            final JsonArray content = tabContent.getObject("richGridRenderer")
                    .getArray("contents");
            final JsonObject continuation = collectStreamsFrom(collector, content,
                    timeAgoParser);
            nextPage = getNextPageFrom(continuation);
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        final TimeAgoParser timeAgoParser = getTimeAgoParser();
        // Posts the body prepared by getNextPageFrom, which already holds the continuation token
        // and client context.
        final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse",
                page.getBody(), getExtractorLocalization());
        // Follow-up items arrive in the first action's appendContinuationItemsAction instead of
        // under the tabs layout.
        final JsonArray continuationItems = ajaxJson.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems");
        final JsonObject continuation = collectStreamsFrom(collector, continuationItems,
                timeAgoParser);

        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    private Page getNextPageFrom(final JsonObject continuations)
            throws IOException, ExtractionException {
        // No continuation item means the last page was reached, and returning null signals that to
        // the caller.
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }
        final String token = continuations
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        // Only the continuation token changes between requests; the client context is rebuilt from
        // the same localization and content country.
        final byte[] body = JsonWriter.string(
                ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("continuation", token)
                        .done()).getBytes(StandardCharsets.UTF_8);

        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey()
                + "&prettyPrint=false", body);
    }

    private JsonObject collectStreamsFrom(final StreamInfoItemsCollector collector,
                                          final JsonArray videos,
                                          final TimeAgoParser timeAgoParser) {
        // Clears earlier commits so that the returned page holds only items from this array.
        collector.reset();

        JsonObject continuation = null;

        // Two card shapes are accepted: a grid video directly, or a rich item that wraps a
        // videoRenderer under content. Other entries are skipped, except for the continuation
        // item, where the last one seen is kept. Example: [richItem, gridVideo, continuation]
        // gives two items and returns the third entry.
        for (final Object o : videos) {
            final JsonObject video = (JsonObject) o;
            if (video.has("gridVideoRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(
                        video.getObject("gridVideoRenderer"), timeAgoParser));
            } else if (video.has("richItemRenderer")) {
                collector.commit(new YoutubeStreamInfoItemExtractor(
                        video.getObject("richItemRenderer").getObject("content")
                                .getObject("videoRenderer"),
                        timeAgoParser));
            } else if (video.has("continuationItemRenderer")) {
                continuation = video.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
