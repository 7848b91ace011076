// Stand-in for NewPipe Extractor's KioskInfo (not served by any registry here), kept simple: the
// kiosk is the browse page "FE" + the segment after /feed/ in the URL (FEtrending for
// https://www.youtube.com/feed/trending, and for any other URL); its videos are every video
// renderer in the selected tab, paged by the last continuationItemRenderer.
package org.schabi.newpipe.extractor.kiosk;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextAtKey;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeItemsWalker;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KioskInfo extends ListInfo<StreamInfoItem> {
    private static final long serialVersionUID = 1L;
    private static final Pattern FEED = Pattern.compile("/feed/([A-Za-z0-9_]+)");

    public KioskInfo(final int serviceId, final ListLinkHandler linkHandler, final String name) {
        super(serviceId, linkHandler, name);
    }

    /**
     * Any URL without a /feed/ segment, null included, maps to FEtrending here, whereas the
     * library's kiosk list throws an ExtractionException for a URL that no kiosk accepts.
     */
    static String browseIdOf(final String url) {
        final Matcher m = FEED.matcher(url == null ? "" : url);
        return m.find() ? "FE" + m.group(1) : "FEtrending";
    }

    /**
     * This stub posts a YouTube browse request through YoutubeParsingHelper whatever service is
     * passed, and uses service only for its id, whereas the library builds the kiosk extractor
     * that service's kiosk list gives for the URL.
     */
    public static KioskInfo getInfo(final StreamingService service, final String url)
            throws IOException, ExtractionException {
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();
        final String browseId = browseIdOf(url);
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("browse",
                JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(localization,
                        contentCountry).value("browseId", browseId).done())
                        .getBytes(StandardCharsets.UTF_8), localization);

        final JsonObject header = response.getObject("header");
        String name = getTextAtKey(header.getObject("feedTabbedHeaderRenderer"), "title");
        if (Utils.isNullOrEmpty(name)) {
            name = getTextAtKey(header.getObject("c4TabbedHeaderRenderer"), "title");
        }
        if (Utils.isNullOrEmpty(name)) {
            name = getTextAtKey(header.getObject("pageHeaderRenderer"), "pageTitle");
        }
        if (Utils.isNullOrEmpty(name)) {
            name = "Trending";
        }

        final KioskInfo info = new KioskInfo(service.getServiceId(), new ListLinkHandler(url,
                url, browseId, Collections.emptyList(), ""), name);
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(service.getServiceId());
        final YoutubeItemsWalker walker = new YoutubeItemsWalker(
                e -> collector.commit((StreamInfoItemExtractor) e),
                new TimeAgoParser(localization), true)
                .walk(YoutubeParsingHelper.getSelectedTabContent(response));
        info.setRelatedItems(collector.getItems());
        info.addAllErrors(collector.getErrors());
        info.setNextPage(YoutubeParsingHelper.getContinuationPage("browse",
                walker.getContinuationToken(), localization, contentCountry));
        return info;
    }

    /**
     * The url argument is ignored in this stub and only page's body is posted, whereas the library
     * uses url to pick the kiosk extractor.
     */
    public static InfoItemsPage<StreamInfoItem> getMoreItems(final StreamingService service,
                                                             final String url,
                                                             final Page page)
            throws IOException, ExtractionException {
        final Localization localization = NewPipe.getPreferredLocalization();
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("browse",
                page.getBody(), localization);
        final StreamInfoItemsCollector collector =
                new StreamInfoItemsCollector(service.getServiceId());
        final YoutubeItemsWalker walker = new YoutubeItemsWalker(
                e -> collector.commit((StreamInfoItemExtractor) e),
                new TimeAgoParser(localization), true)
                .walk(response.getArray("onResponseReceivedActions"));
        return new InfoItemsPage<>(collector, YoutubeParsingHelper.getContinuationPage("browse",
                walker.getContinuationToken(), localization,
                NewPipe.getPreferredContentCountry()));
    }
}
