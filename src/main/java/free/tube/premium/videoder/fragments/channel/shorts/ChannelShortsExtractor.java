/*
 * Loads a channel's shorts with a POST to the browse endpoint and turns each rich grid entry into
 * a stream info item through YouTubeShortInfoItemExtractor. onFetchPage stores the response in
 * browseResponse, which getName and getInitialPage read, so it must run first. collectStreamsFrom
 * fills the collector and returns any continuation renderer. getNextPageFrom turns that renderer
 * into a Page carrying a ready continuation request, and getPage posts that body and repeats until
 * no continuation remains.
 */
package free.tube.premium.videoder.fragments.channel.shorts;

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
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

public class ChannelShortsExtractor extends ListExtractor<StreamInfoItem> {

    /**
     * Null until onFetchPage runs.
     */
    private JsonObject browseResponse;

    public ChannelShortsExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader) throws IOException, ExtractionException {

        // The body is the desktop client context for this extractor's localization and country,
        // plus the channel id from the original URL and a fixed params string sent unchanged.
        final byte[] body = JsonWriter.string(
                ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("browseId", AppUtils.getChannelId(getOriginalUrl()))
                        .value("params", "EgZzaG9ydHPyBgUKA5oBAA%3D%3D")
                        .done())
                .getBytes(StandardCharsets.UTF_8);

        browseResponse = YoutubeParsingHelper.getJsonPostResponse("browse", body, getExtractorLocalization());
    }

    @Override
    public String getName() throws ParsingException {
        final JsonObject header = browseResponse.getObject("header");
        String name = null;

        // The first header layout present supplies the name; pageHeaderRenderer keeps it under
        // pageTitle.
        if (header.has("feedTabbedHeaderRenderer")) {
            name = YoutubeParsingHelper.getTextAtKey(header.getObject("feedTabbedHeaderRenderer"), "title");
        } else if (header.has("c4TabbedHeaderRenderer")) {
            name = YoutubeParsingHelper.getTextAtKey(header.getObject("c4TabbedHeaderRenderer"), "title");
        } else if (header.has("pageHeaderRenderer")) {
            name = YoutubeParsingHelper.getTextAtKey(header.getObject("pageHeaderRenderer"), "pageTitle");
        }

        if (Utils.isNullOrEmpty(name)) {
            throw new ParsingException("Could not get shorts title");
        }

        return name;
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getInitialPage() throws IOException, ExtractionException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        JsonObject continuation = null;

        final JsonArray tabs = browseResponse.getObject("contents")
                .getObject("twoColumnBrowseResultsRenderer")
                .getArray("tabs");

        // Picks the first tab object that is flagged selected and has content. If none does, the
        // localized empty-shorts message is thrown as a ParsingException.
        final JsonObject tabRenderer = tabs.stream()
                .filter(JsonObject.class::isInstance)
                .map(JsonObject.class::cast)
                .map(tab -> tab.getObject("tabRenderer"))
                .filter(tab -> tab.getBoolean("selected"))
                .filter(tab -> tab.has("content"))
                .findFirst()
                .orElseThrow(() -> new ParsingException(App.getAppContext().getString(R.string.channel_shorts_videos_empty)));

        final JsonObject content = tabRenderer.getObject("content");

        if (content != null) {
            // Shorts sit directly in the rich grid's contents; the continuation renderer, if any,
            // is among them.
            final JsonArray videos = content.getObject("richGridRenderer").getArray("contents");
            continuation = collectStreamsFrom(collector, videos);
        }

        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    @Override
    public InfoItemsPage<StreamInfoItem> getPage(final Page page) throws ExtractionException, IOException {
        final StreamInfoItemsCollector collector = new StreamInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);

        JsonObject ajaxJson = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(), getExtractorLocalization());

        // Items of a later page come from the append list of the first received action.
        final JsonArray videos = ajaxJson.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems");

        final JsonObject continuationItemRenderer = collectStreamsFrom(collector, videos);
        return new InfoItemsPage<>(collector, getNextPageFrom(continuationItemRenderer));
    }

    private Page getNextPageFrom(final JsonObject continuations) throws IOException, ExtractionException {
        // A null or empty renderer yields no Page, which ends paging.
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }

        final JsonObject continuationEndpoint = continuations.getObject("continuationEndpoint");
        final String token = continuationEndpoint.getObject("continuationCommand").getString("token");
        final byte[] json = JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                .value("continuation", token)
                .done()).getBytes(StandardCharsets.UTF_8);

        // The Page carries no id, because shorts items are built without an uploader name.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey() + "&prettyPrint=false", json);
    }

    /**
     * Resets the collector, then casts each entry to a JsonObject. Rich items are unwrapped to
     * their shortsLockupViewModel and committed, a continuation renderer is kept, and anything
     * else is ignored. The last continuation renderer seen is returned, or null if there is none.
     */
    private JsonObject collectStreamsFrom(final StreamInfoItemsCollector collector, final JsonArray videos) {

        JsonObject continuation = null;

        collector.reset();

        for (final Object video : videos) {
            JsonObject item = (JsonObject) video;

            if (item.has("richItemRenderer")) {
                collector.commit(new YouTubeShortInfoItemExtractor(item.getObject("richItemRenderer")
                        .getObject("content")
                        .getObject("shortsLockupViewModel")));
            } else if (item.has("continuationItemRenderer")) {
                continuation = item.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
