/*
 * Loads the signed-in user's Watch later list from the YouTube browse endpoint as NewPipe stream
 * items. onFetchPage must run first and stores the browse reply; getInitialPage finds the video
 * list inside it, and getPage fetches continuation batches from a Page body. Both paths hand a
 * JSON array to collectStreamsFrom for the videos and to getNextPageFrom, which expects the
 * continuation entry at the end of the same array.
 */
package free.tube.premium.videoder.fragments.library.watchlater;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.stream.CustomYoutubeStreamInfoItemExtractor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

public class WatchLaterExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * First browse reply, set by onFetchPage and read only by getInitialPage.
     */
    private JsonObject browseResponse;

    public WatchLaterExtractor(final StreamingService service,
                                    final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(@Nullable final Downloader downloader)
            throws IOException, ExtractionException {
        final Localization localization = getExtractorLocalization();
        // The browseId selects the Watch later playlist; the rest of the body is the desktop
        // client context for the current localization and country.
        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(localization,
                getExtractorContentCountry()).value("browseId", "VLWL").done())
                .getBytes(StandardCharsets.UTF_8);
        browseResponse = ExtractorUtils.getJsonPostResponse("browse", body, localization);
    }


    @Nonnull
    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.watch_later);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage() throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(getServiceId());

        Page nextPage = null;

        // Only the first tab is read. Each section is reduced to the first entry of its item
        // section, and the first entry holding either a video list or a segment renderer is
        // chosen; if none matches, the result is null.
        final JsonObject sectionContent = browseResponse
                .getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs")
                .getObject(0)
                .getObject("tabRenderer")
                .getObject("content")
                .getObject("sectionListRenderer")
                .getArray("contents")
                .stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(section -> section
                        .getObject("itemSectionRenderer")
                        .getArray("contents")
                        .getObject(0))
                .filter(content -> content.has("playlistVideoListRenderer") ||
                        content.has("playlistSegmentRenderer"))
                .findFirst()
                .orElse(null);

        // A segment-renderer match, or no match at all, produces an empty page with no next page;
        // only a video list renderer yields videos.
        if (sectionContent != null && sectionContent.has("playlistVideoListRenderer")) {
            final JsonArray videos = sectionContent.getObject("playlistVideoListRenderer").getArray("contents");
            collectStreamsFrom(collector, videos);
            nextPage = getNextPageFrom(videos);
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page)
            throws IOException, ExtractionException {
        // A missing or empty URL is rejected up front, even though only the body is sent in the
        // request below.
        if (page == null || Utils.isNullOrEmpty(page.getUrl())) {
            throw new IllegalArgumentException("Page doesn't contain an URL");
        }

        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(getServiceId());

        final JsonObject ajaxJson = YoutubeParsingHelper
                .getJsonPostResponse("browse", page.getBody(), getExtractorLocalization());

        final JsonArray videos = ajaxJson
                .getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems");

        collectStreamsFrom(collector, videos);

        return new InfoItemsPage<>(collector, getNextPageFrom(videos));
    }

    /**
     * Paging depends on the continuation entry being the last element. For example, an array of
     * 100 playlistVideoRenderer entries followed by one continuationItemRenderer yields the token
     * from index 100; if the last element is a video, paging stops.
     */
    private Page getNextPageFrom(final JsonArray videos)
            throws IOException, ExtractionException {
        if (Utils.isNullOrEmpty(videos)) {
            return null;
        }

        final JsonObject continuation = videos.getObject(videos.size() - 1);
        if (continuation.has("continuationItemRenderer")) {
            final String token = continuation.getObject("continuationItemRenderer")
                    .getObject("continuationEndpoint")
                    .getObject("continuationCommand")
                    .getString("token");
            final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                    getExtractorLocalization(), getExtractorContentCountry())
                    .value("continuation", token)
                    .done()).getBytes(StandardCharsets.UTF_8);
            final String url = "https://www.youtube.com/youtubei/v1/browse?key="
                    + ExtractorUtils.getKey() + "&prettyPrint=false";
            return new Page(url, body);
        } else {
            return null;
        }
    }

    /**
     * Keeps only playlistVideoRenderer entries, in their original order, so the trailing
     * continuation entry and any other object types are skipped; one time-ago parser is shared
     * across the whole batch.
     */
    private void collectStreamsFrom(final StreamInfoItemsCollector collector,
                                    final JsonArray videos) {
        final TimeAgoParser timeAgoParser = getTimeAgoParser();

        videos.stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .filter(video -> video.has("playlistVideoRenderer"))
                .map(video -> new CustomYoutubeStreamInfoItemExtractor(video.getObject("playlistVideoRenderer"), timeAgoParser))
                .forEachOrdered(collector::commit);
    }

}
