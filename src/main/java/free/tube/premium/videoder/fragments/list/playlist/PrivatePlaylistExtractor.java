/*
 * Reads a playlist through the signed-in browse endpoint and turns its JSON into stream items and
 * continuation pages. onFetchPage posts a browse request for "VL" plus the id and stores the
 * response. getName, getUploaderName, getStreamCount and getInitialPage all read that stored
 * response, so fetchPage must run first. getPage instead posts the body kept in a Page. Both
 * routes pass their video arrays to getItemsPage, which builds the items and the next Page with
 * its own continuation request body.
 */
package free.tube.premium.videoder.fragments.list.playlist;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.stream.CustomYoutubeStreamInfoItemExtractor;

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
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

/**
 * Lists a playlist as the signed-in user sees it (browse "VL" + playlist id), so private and
 * unlisted playlists of the account load too. Name, owner and size come from
 * header.playlistHeaderRenderer.
 */
public class PrivatePlaylistExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Set only in onFetchPage; the header and first-page readers depend on it.
     */
    private JsonObject browseResponse;

    public PrivatePlaylistExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
        // The one localization serves both the request context built by prepareDesktopJsonBuilder
        // and the post call itself.
        final Localization localization = getExtractorLocalization();
        // The desktop client context gets the browseId and is written to UTF-8 bytes; for a
        // playlist id "PLabc" the browseId is "VLPLabc".
        browseResponse = ExtractorUtils.getJsonPostResponse("browse", JsonWriter
                .string(ExtractorUtils.prepareDesktopJsonBuilder(localization, getExtractorContentCountry())
                        .value("browseId", "VL" + getId())
                        .done()).getBytes(StandardCharsets.UTF_8), localization);
    }

    @Override
    public String getName() throws ParsingException {
        // A null or empty title is raised as a ParsingException rather than returned.
        final String name = YoutubeParsingHelper.getTextAtKey(getHeader(), "title");
        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get playlist name");
        }
        return name;
    }

    /**
     * Returned without the empty check that getName applies.
     */
    public String getUploaderName() {
        return YoutubeParsingHelper.getTextAtKey(getHeader(), "ownerText");
    }

    /**
     * The digits of numVideosText, e.g. "12 videos"; -1 when it is missing.
     */
    public long getStreamCount() {
        // Keeps only the digits: "1,234 videos" becomes "1234" and parses to 1234.
        final String count = Utils.removeNonDigitCharacters(
                YoutubeParsingHelper.getTextAtKey(getHeader(), "numVideosText"));
        return count.isEmpty() ? -1 : Long.parseLong(count);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage() throws IOException, ExtractionException {
        // As for Watch later: the first section of the first tab that holds a video list.
        final JsonArray videos = browseResponse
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
                .map(section -> ((JsonObject) section).getObject("itemSectionRenderer")
                        .getArray("contents").getObject(0))
                .filter(content -> content.has("playlistVideoListRenderer"))
                .map(content -> content.getObject("playlistVideoListRenderer").getArray("contents"))
                .findFirst()
                .orElse(new JsonArray());
        // Only the first entry of each itemSectionRenderer is tested. When no section holds a
        // playlistVideoListRenderer, the empty array yields a page with no items and no next page.
        return getItemsPage(videos);
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page) throws IOException, ExtractionException {
        // Private playlists need the account for their continuations too.
        final JsonObject ajaxJson = ExtractorUtils.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());
        // Continuations sit under
        // onResponseReceivedActions[0].appendContinuationItemsAction.continuationItems, a
        // different path from the first page, but their entries have the same shapes, so
        // getItemsPage serves both.
        return getItemsPage(ajaxJson
                .getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems"));
    }

    private JsonObject getHeader() {
        // Read afresh from the stored response on each call.
        return browseResponse.getObject("header").getObject("playlistHeaderRenderer");
    }

    /**
     * Commits every playlistVideoRenderer; a continuationItemRenderer, expected last, gives the
     * next page.
     */
    private InfoItemsPage<StreamInfoItem> getItemsPage(final JsonArray videos)
            throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(getServiceId());
        Page nextPage = null;
        // Each entry must be a JsonObject for the cast; an entry with neither renderer is ignored.
        for (final Object i : videos) {
            final JsonObject video = (JsonObject) i;
            if (video.has("playlistVideoRenderer")) {
                collector.commit(new CustomYoutubeStreamInfoItemExtractor(
                        video.getObject("playlistVideoRenderer"), getTimeAgoParser()));
            } else if (video.has("continuationItemRenderer")) {
                // If several continuation entries appear, nextPage is overwritten and the last one
                // wins.
                final String token = video.getObject("continuationItemRenderer")
                        .getObject("continuationEndpoint")
                        .getObject("continuationCommand")
                        .getString("token");
                // The continuation body reuses the first request's client context, with the token
                // in place of browseId.
                final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry())
                        .value("continuation", token)
                        .done()).getBytes(StandardCharsets.UTF_8);
                // The URL carries the key from ExtractorUtils, but getPage posts only the stored
                // body to "browse" and does not read this URL.
                nextPage = new Page("https://www.youtube.com/youtubei/v1/browse?key="
                        + ExtractorUtils.getKey() + "&prettyPrint=false", body);
            }
        }
        // nextPage stays null when no continuation entry was found, which ends paging.
        return new InfoItemsPage<>(collector, nextPage);
    }
}
