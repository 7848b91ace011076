/*
 * Lists the channels on a channel's sub-channels tab by posting a browse request for that channel
 * and reading channel cards from the JSON reply. onFetchPage must run first, because it stores the
 * reply in browseResponse, which getName and getInitialPage then read. getInitialPage finds the
 * selected tab, walks into its first grid and passes the items to collectChannelsFrom. That method
 * commits each channel card and returns the continuation item, if there is one. getNextPageFrom
 * turns the continuation into a Page whose body carries the token, and getPage posts that body and
 * repeats the same collect-and-continue step until a reply has no continuation item.
 */
package free.tube.premium.videoder.fragments.channel.channels;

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
import org.schabi.newpipe.extractor.channel.ChannelInfoItem;
import org.schabi.newpipe.extractor.channel.ChannelInfoItemsCollector;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeChannelInfoItemExtractor;
import org.schabi.newpipe.extractor.utils.Utils;

public class SubChannelExtractor extends ListExtractor<ChannelInfoItem> {

    /**
     * Raw reply from onFetchPage; it stays null until that call, so getName and getInitialPage
     * depend on onFetchPage having run.
     */
    private JsonObject browseResponse;

    public SubChannelExtractor(final StreamingService service, final ListLinkHandler linkHandler) {
        super(service, linkHandler);
    }

    @Override
    public void onFetchPage(final Downloader downloader)
            throws IOException, ExtractionException {
        final Localization localization = getExtractorLocalization();
        // The request body is the desktop client context for this extractor's localization and
        // content country, plus the channel id parsed from the original URL and a fixed params
        // value that picks the tab; it is serialized to UTF-8 bytes and posted to the browse
        // endpoint.
        browseResponse = ExtractorUtils.getJsonPostResponse(
                "browse",
                JsonWriter.string(ExtractorUtils.prepareDesktopJsonBuilder(localization, getExtractorContentCountry())
                        .value("browseId", AppUtils.getChannelId(getOriginalUrl()))
                        .value("params", "EghjaGFubmVsc_IGBAoCUgA%3D")
                        .done())
                        .getBytes(StandardCharsets.UTF_8), localization);
    }

    @Override
    public String getName() throws ParsingException {
        // The header shapes are checked in order and the first one present is used; the
        // page-header form keeps its text under pageTitle rather than title.
        final JsonObject header = browseResponse.getObject("header");
        String title = null;
        if (header.has("feedTabbedHeaderRenderer")) {
            title = YoutubeParsingHelper.getTextAtKey(header.getObject("feedTabbedHeaderRenderer"), "title");
        } else if (header.has("c4TabbedHeaderRenderer")) {
            title = YoutubeParsingHelper.getTextAtKey(header.getObject("c4TabbedHeaderRenderer"), "title");
        } else if (header.has("pageHeaderRenderer")) {
            title = YoutubeParsingHelper.getTextAtKey(header.getObject("pageHeaderRenderer"), "pageTitle");
        }

        // Covers both a header of none of the three shapes and a known header whose title text is
        // empty.
        if (Utils.isNullOrEmpty(title)) {
            throw new ParsingException("Could not get sub channels title");
        }

        return title;
    }

    @Override
    public InfoItemsPage<ChannelInfoItem> getInitialPage()
            throws ExtractionException, IOException {
        final ChannelInfoItemsCollector collector =
                new ChannelInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        // Only the first tab marked selected that also has content is used; if there is none, the
        // ParsingException carries the localized empty-tab message from the app resources, so an
        // empty sub-channels tab reaches the user as that text.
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
                        .getString(R.string.channel_sub_channels_empty)))
                .getObject("content");

        Page nextPage = null;
        if (tabContent != null) {
            final JsonArray sectionListContents = tabContent
                    .getObject("sectionListRenderer")
                    .getArray("contents");
            // Items are read only from the first section and from the first entry inside its item
            // section, so channels placed in any later section are not collected.
            final JsonArray gridRendererContents = sectionListContents
                    .getObject(0)
                    .getObject("itemSectionRenderer")
                    .getArray("contents")
                    .getObject(0)
                    .getObject("gridRenderer")
                    .getArray("items");
            // With an empty grid, the page is returned with no items and a null next page, which
            // ends paging.
            if (gridRendererContents != null && !gridRendererContents.isEmpty()) {
                final JsonObject continuation = collectChannelsFrom(collector, gridRendererContents);
                nextPage = getNextPageFrom(continuation);
            }
        }

        return new InfoItemsPage<>(collector, nextPage);
    }

    @Override
    public InfoItemsPage<ChannelInfoItem> getPage(final Page page)
            throws ExtractionException, IOException {
        final ChannelInfoItemsCollector collector =
                new ChannelInfoItemsCollector(Constants.YOUTUBE_SERVICE_ID);
        // The body is the one built in getNextPageFrom, so the continuation token and client
        // context are sent again as they were.
        final JsonObject json = YoutubeParsingHelper.getJsonPostResponse("browse", page.getBody(),
                getExtractorLocalization());

        // Continuation replies carry new items under the first action's
        // appendContinuationItemsAction instead of under the tabs structure used by the first
        // page.
        final JsonArray continuationItems = json.getArray("onResponseReceivedActions")
                .getObject(0)
                .getObject("appendContinuationItemsAction")
                .getArray("continuationItems");
        final JsonObject continuation = collectChannelsFrom(collector, continuationItems);

        return new InfoItemsPage<>(collector, getNextPageFrom(continuation));
    }

    private Page getNextPageFrom(final JsonObject continuations)
            throws IOException, ExtractionException {
        // Null or empty means collectChannelsFrom saw no continuation item; returning a null Page
        // tells the caller there are no further pages.
        if (Utils.isNullOrEmpty(continuations)) {
            return null;
        }
        final String token = continuations
                .getObject("continuationEndpoint")
                .getObject("continuationCommand")
                .getString("token");

        // The body is rebuilt with the same localization and country, and only the continuation
        // token tells the server which slice to return next.
        final byte[] body = JsonWriter.string(
                ExtractorUtils.prepareDesktopJsonBuilder(getExtractorLocalization(), getExtractorContentCountry())
                        .value("continuation", token)
                        .done()).getBytes(StandardCharsets.UTF_8);

        // The URL holds the key from ExtractorUtils, and the request body travels inside the Page
        // so that getPage can post it unchanged.
        return new Page("https://www.youtube.com/youtubei/v1/browse?key=" + ExtractorUtils.getKey()
                + "&prettyPrint=false", null, null, null, body);
    }

    private JsonObject collectChannelsFrom(final ChannelInfoItemsCollector collector,
                                           final JsonArray channels) {
        // Clears anything already committed, so the collector holds only the channels from this
        // array.
        collector.reset();

        JsonObject continuation = null;

        // Each element is cast to JsonObject, and entries with neither key are skipped; if several
        // continuation items appear, the last one wins. Example: [channel, channel, continuation]
        // commits two channels and returns the third entry.
        for (final Object i : channels) {
            final JsonObject channel = (JsonObject) i;
            if (channel.has("gridChannelRenderer")) {
                collector.commit(new YoutubeChannelInfoItemExtractor(
                        channel.getObject("gridChannelRenderer")));
            } else if (channel.has("continuationItemRenderer")) {
                continuation = channel.getObject("continuationItemRenderer");
            }
        }

        return continuation;
    }
}
