/*
 * Loads the signed-in user's library playlists from the YouTube browse endpoint and turns them
 * into NewPipe playlist items. onFetchPage must run first: it posts a browse request for the
 * playlist aggregation feed and keeps the reply in browseResponse, which getInitialPage then
 * reads. Continuation pages go through getPage, which reads only the request body stored in a
 * Page. collectStreamsFrom turns one batch of JSON entries into items and returns the continuation
 * entry, and getNextPageFrom turns that entry into the next Page, so both the first and later
 * pages share the same parsing.
 */
package free.tube.premium.videoder.fragments.library.playlists;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.stream.YoutubeMixOrPlaylistLockupInfoItemExtractor;
import free.tube.premium.videoder.util.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemsCollector;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

public class LibraryPlaylistExtractor extends ListExtractor<PlaylistInfoItem> {

    /**
     * Raw JSON reply of the first browse request; it is set only by onFetchPage and read only by
     * getInitialPage.
     */
    private JsonObject browseResponse;

    public LibraryPlaylistExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(@Nullable final Downloader downloader)
            throws IOException, ExtractionException {
        final Localization localization = getExtractorLocalization();
        // The request body is the desktop client context for the current localization and content
        // country, plus the fixed browseId that selects the playlists feed, encoded as UTF-8.
        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(localization,
                getExtractorContentCountry()).value("browseId", "FEplaylist_aggregation").done())
                .getBytes(StandardCharsets.UTF_8);
        browseResponse = ExtractorUtils.getJsonPostResponse("browse", body, localization);
    }

    @Nonnull
    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.playlists);
    }

    @Override
    public InfoItemsPage<PlaylistInfoItem> getInitialPage()
            throws ExtractionException, IOException {
        final PlaylistInfoItemsCollector collector
                = new PlaylistInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        Page nextPage=null;

        // The playlists live in the first tab that is both marked selected and has content; if no
        // tab matches, the page fails with a ParsingException carrying the "no playlists" message
        // instead of returning an empty list.
        JsonObject playlistsTab = browseResponse
                .getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer").getArray("tabs")
                .stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(tabRenderer -> tabRenderer.getObject("tabRenderer"))
                .filter(tabRenderer -> tabRenderer.getBoolean("selected"))
                .filter(tabRenderer -> tabRenderer.has("content"))
                .findFirst()
                .orElseThrow(() -> new ParsingException(App.getAppContext()
                        .getString(R.string.channel_playlists_empty)))
                .getObject("content");

        if(playlistsTab != null) {
            JsonArray items = playlistsTab.getObject("richGridRenderer").getArray("contents");
            // An empty or missing grid leaves nextPage null, so the result is an empty page with
            // no continuation.
            if(items != null && !items.isEmpty()) {
                nextPage=getNextPageFrom(
                        collectStreamsFrom(collector, items));
            }
        }

        return new InfoItemsPage<>(
                collector,
                nextPage
        );
    }

    /**
     * A fresh extractor with no prior fetchPage can serve this, because it never reads
     * browseResponse and needs only the body built by getNextPageFrom.
     */
    @Override
    public InfoItemsPage<PlaylistInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final PlaylistInfoItemsCollector collector
                = new PlaylistInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);

        final JsonObject continuationJsonObject
                = YoutubeParsingHelper.getJsonPostResponse("browse",
                page.getBody(), getExtractorLocalization());

        // Continuation replies put the next batch under the first received action's
        // appendContinuationItemsAction, not under the tab grid used by the first page.
        final JsonArray continuationItems = continuationJsonObject
                .getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems");


        final JsonObject continuation = collectStreamsFrom(collector, continuationItems);
        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    /**
     * Returns null when the batch had no continuation entry, which ends paging.
     */
    private Page getNextPageFrom(final JsonObject continuation)
            throws IOException, ExtractionException {
        if (Utils.isNullOrEmpty(continuation)) {
            return null;
        }

        final String token = continuation.getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        // The continuation token replaces the browseId in an otherwise identical desktop request
        // body.
        final byte[] body = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(
                getExtractorLocalization(), getExtractorContentCountry())
                .value("continuation", token)
                .done()).getBytes(StandardCharsets.UTF_8);

        final String url = "https://www.youtube.com/youtubei/v1/browse?key="
                + ExtractorUtils.getKey() + "&prettyPrint=false";
        // Only the URL and body are set; getPage reads only the body.
        return new Page(url, null, null, null, body);
    }

    /**
     * Clears the collector, commits every playlist entry of the batch in order, and returns the
     * last continuationItemRenderer seen, or null if there was none.
     */
    private JsonObject collectStreamsFrom(final PlaylistInfoItemsCollector collector,
                                         final JsonArray items){
        collector.reset();
        JsonObject continuation = null;

        for (final Object item : items) {
            // Each entry is cast directly, so every element of the array is expected to be a JSON
            // object.
            final JsonObject playlistObject = (JsonObject) item;
            // Liked videos (LL) and Watch later (WL) are not listed as playlists
            if (playlistObject.has("gridPlaylistRenderer")
                    && !playlistObject.getObject("gridPlaylistRenderer").getString("playlistId").equals("LL")
                    && !playlistObject.getObject("gridPlaylistRenderer").getString("playlistId").equals("WL")) {
                collector.commit(new LibraryPlaylistInfoItemExtractor(playlistObject.getObject("gridPlaylistRenderer")));
            } else if(playlistObject.has("richItemRenderer")){
                 final JsonObject lockupViewModel = playlistObject
                        .getObject("richItemRenderer")
                        .getObject("content")
                        .getObject("lockupViewModel");
                 if("LOCKUP_CONTENT_TYPE_PLAYLIST".equals(lockupViewModel.getString("contentType"))
                    && !lockupViewModel.getString("contentId").equals("WL")
                    && !lockupViewModel.getString("contentId").equals("LL")) {
                    collector.commit(new YoutubeMixOrPlaylistLockupInfoItemExtractor(lockupViewModel));
                 }
            } else if(playlistObject.has("lockupViewModel")){
                final JsonObject lockupViewModel = playlistObject
                        .getObject("lockupViewModel");
                if("LOCKUP_CONTENT_TYPE_PLAYLIST".equals(lockupViewModel.getString("contentType"))){
                    collector.commit(new YoutubeMixOrPlaylistLockupInfoItemExtractor(lockupViewModel));
                }
            } else if (playlistObject.has("continuationItemRenderer")) {
                continuation = playlistObject.getObject("continuationItemRenderer");
            }
        }
        return continuation;
    }
}
