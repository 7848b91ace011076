/*
 * Loads a channel's playlists with a POST to the browse endpoint and turns the response into
 * playlist info items, one page at a time. onFetchPage must run first: it stores the response in
 * browseResponse, which getName and getInitialPage read. getInitialPage records the channel title
 * in uploaderName, finds the selected tab and hands its grid items to collectStreamsFrom, which
 * commits the items and returns any continuation renderer. getNextPageFrom turns that renderer
 * into a Page holding a ready continuation request, with the uploader name as its id, and getPage
 * posts that body and repeats the cycle until no continuation is found.
 */
package free.tube.premium.videoder.fragments.channel.playlists;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import free.tube.premium.videoder.App;
import free.tube.premium.videoder.R;
import free.tube.premium.videoder.retrofit.ExtractorUtils;
import free.tube.premium.videoder.stream.YoutubeMixOrPlaylistLockupInfoItemExtractor;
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
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemsCollector;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.utils.Utils;

public class ChannelPlaylistExtractor extends ListExtractor<PlaylistInfoItem> {

    /**
     * Null until onFetchPage runs, so getName and getInitialPage must be called after it.
     */
    private JsonObject browseResponse;
    /**
     * State shared between page calls. It is set from the channel metadata in getInitialPage and
     * getPage, passed to every grid playlist item, and carried as the id of the next Page so that
     * a later getPage can fall back to it.
     */
    private String uploaderName = "";

    public ChannelPlaylistExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {
        Localization localization = getExtractorLocalization();
        // The body is the desktop client context for this extractor's localization and country,
        // plus the channel id taken from the original URL and a fixed params string sent
        // unchanged, encoded as UTF-8.
        final byte[] json = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(localization, getExtractorContentCountry())
                .value("browseId", AppUtils.getChannelId(getOriginalUrl()))
                .value("params", "EglwbGF5bGlzdHPyBgQKAkIA")
                .done()).getBytes(StandardCharsets.UTF_8);

        browseResponse = ExtractorUtils.getJsonPostResponse("browse", json, localization);
    }

    @Override
    public String getName() throws ParsingException {
        final JsonObject header = browseResponse.getObject("header");
        String name = null;

        // Header layouts are tried in a fixed order, and the first one present supplies the name;
        // the page header keeps it under pageTitle rather than title.
        if (header.has("feedTabbedHeaderRenderer")) {
            name = YoutubeParsingHelper.getTextAtKey(header.getObject("feedTabbedHeaderRenderer"), "title");
        } else if (header.has("c4TabbedHeaderRenderer")) {
            name = YoutubeParsingHelper.getTextAtKey(header.getObject("c4TabbedHeaderRenderer"), "title");
        } else if (header.has("pageHeaderRenderer")) {
            name = YoutubeParsingHelper.getTextAtKey(header.getObject("pageHeaderRenderer"), "pageTitle");
        }

        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get playlists title");
        }

        return name;
    }

    @Override
    public InfoItemsPage<PlaylistInfoItem> getInitialPage() throws ExtractionException, IOException {

        PlaylistInfoItemsCollector collector = new PlaylistInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        // Read before any items are built, because collectStreamsFrom and getNextPageFrom both use
        // it.
        uploaderName = browseResponse.getObject("metadata")
                .getObject("channelMetadataRenderer").getString("title");

        JsonObject continuation = null;

        final JsonArray tabs = browseResponse.getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs");

        // Non-object entries are skipped, and only a tab flagged selected that also has content
        // qualifies; the first match wins. If none qualifies, the exception carries the app's
        // localized empty-playlists message.
        final JsonObject tabRenderer = tabs.stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(tab -> tab.getObject("tabRenderer"))
                .filter(tab -> tab.getBoolean("selected"))
                .filter(tab -> tab.has("content"))
                .findFirst()
                .orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.channel_playlists_empty)));

        final JsonObject content = tabRenderer.getObject("content");

        if (content != null) {
            final JsonArray contents = content.getObject("sectionListRenderer")
                    .getArray("contents");

            // Only the first section, and the first entry of its item section, are read; a grid
            // placed anywhere else is not found.
            final JsonArray items = contents.getObject(0)
                    .getObject("itemSectionRenderer")
                    .getArray("contents")
                    .getObject(0)
                    .getObject("gridRenderer")
                    .getArray("items");

            // With no items, continuation stays null, and getNextPageFrom returns null, ending
            // paging.
            if (items != null && !items.isEmpty()) {
                continuation = collectStreamsFrom(collector, items, uploaderName);
            }
        }
        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    @Override
    public InfoItemsPage<PlaylistInfoItem> getPage(final Page page) throws ExtractionException, IOException {
        final PlaylistInfoItemsCollector collector = new PlaylistInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);

        final JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(), getExtractorLocalization());

        // uploaderName is refreshed from a continuation response that carries the channel's
        // metadata, else taken from the page's id, before the items are built.
        uploaderName = ajaxJson.getObject("metadata").getObject("channelMetadataRenderer").getString("title", page.getId());

        final JsonArray receivedActions = ajaxJson.getArray("onResponseReceivedActions");
        // Only the first received action is read. Its append action lists the new items, with a
        // continuation renderer among them when more remain.
        final JsonObject appendAction = receivedActions.getObject(0).getObject("appendContinuationItemsAction");
        final JsonArray items = appendAction.getArray("continuationItems");
        final JsonObject continuations = collectStreamsFrom(collector, items, uploaderName);
        return new InfoItemsPage<>(collector, getNextPageFrom(continuations));
    }

    /**
     * Returns null for a null or empty renderer, which tells callers there is no further page.
     * Otherwise the token under continuationEndpoint.continuationCommand is wrapped in a fresh
     * desktop context body.
     */
    private Page getNextPageFrom(final JsonObject continuations) throws IOException, ExtractionException {
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }

        final JsonObject continuationEndpoint = continuations.getObject("continuationEndpoint");
        final String token = continuationEndpoint.getObject("continuationCommand").getString("token");
        final byte[] json = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                .value("continuation", token)
                .done()).getBytes(StandardCharsets.UTF_8);

        // The token is the only per-page value besides the uploader name, which rides as the
        // page's id. Localization and country are rebuilt from this extractor each time.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey() + "&prettyPrint=false", uploaderName, null, null, json);
    }

    /**
     * Resets the collector so it holds only this batch, then casts each entry to a JsonObject and
     * sorts it by key. Grid playlists become items tagged with the uploader name, lockup view
     * models are kept only when their content type is a playlist, and a continuation renderer is
     * remembered; anything else is dropped. If several continuation renderers appear, the last one
     * is returned, and with none the result is null.
     */
    private JsonObject collectStreamsFrom(final PlaylistInfoItemsCollector collector, final JsonArray playlists, final String uploaderName) {
        JsonObject continuation = null;

        collector.reset();

        for (final Object playlist : playlists) {
            JsonObject item = (JsonObject) playlist;

            if (item.has("gridPlaylistRenderer")) {
                collector.commit(new ChannelPlaylistInfoItemExtractor(item.getObject("gridPlaylistRenderer"), uploaderName));
            } else if (item.has("lockupViewModel")) {
                JsonObject lockupViewModel = item.getObject("lockupViewModel");
                if ("LOCKUP_CONTENT_TYPE_PLAYLIST".equals(lockupViewModel.getString("contentType"))) {
                    collector.commit(new YoutubeMixOrPlaylistLockupInfoItemExtractor(lockupViewModel));
                }
            } else if (item.has("continuationItemRenderer")) {
                continuation = item.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
