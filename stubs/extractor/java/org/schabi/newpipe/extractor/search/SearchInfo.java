// Stand-in for NewPipe Extractor's SearchInfo (not served by any registry here), kept simple: it
// POSTs {query[, params]} to youtubei/v1/search and collects the videoRenderer, lockupViewModel
// (video), channelRenderer and playlistRenderer items of the answer in order; the next page is the
// last continuationItemRenderer, read back from onResponseReceivedCommands.
package org.schabi.newpipe.extractor.search;

import static org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper.getTextFromObject;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonBuilder;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.MultiInfoItemsCollector;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.youtube.YoutubeItemsWalker;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.services.youtube.linkHandler.YoutubeSearchQueryHandlerFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SearchInfo extends ListInfo<InfoItem> {
    private static final long serialVersionUID = 1L;

    private final String searchString;
    private String searchSuggestion = "";
    private boolean isCorrectedSearch = false;

    public SearchInfo(final int serviceId, final SearchQueryHandler qIHandler,
                      final String searchString) {
        super(serviceId, qIHandler, "Search");
        this.searchString = searchString;
    }

    /**
     * Only YouTube is searched here, whatever the service, which is used just for its id; the
     * library gets its search extractor from the given service.
     */
    public static SearchInfo getInfo(final StreamingService service,
                                     final SearchQueryHandler searchQuery)
            throws IOException, ExtractionException {
        final Localization localization = NewPipe.getPreferredLocalization();
        final ContentCountry contentCountry = NewPipe.getPreferredContentCountry();
        final JsonBuilder<JsonObject> builder = YoutubeParsingHelper
                .prepareDesktopJsonBuilder(localization, contentCountry)
                .value("query", searchQuery.getSearchString());
        final String params = YoutubeSearchQueryHandlerFactory.getSearchParameter(
                searchQuery.getContentFilters());
        if (params != null) {
            builder.value("params", params);
        }
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("search",
                JsonWriter.string(builder.done()).getBytes(StandardCharsets.UTF_8),
                localization);

        final SearchInfo info = new SearchInfo(service.getServiceId(), searchQuery,
                searchQuery.getSearchString());
        JsonObject primary = response.getObject("contents")
                .getObject("twoColumnSearchResultsRenderer").getObject("primaryContents");
        if (primary.isEmpty()) {
            primary = response.getObject("contents");
        }
        final MultiInfoItemsCollector collector =
                new MultiInfoItemsCollector(service.getServiceId());
        final YoutubeItemsWalker walker = new YoutubeItemsWalker(collector::commit,
                new TimeAgoParser(localization), false).walk(primary);
        info.setRelatedItems(collector.getItems());
        info.addAllErrors(collector.getErrors());
        info.setNextPage(YoutubeParsingHelper.getContinuationPage("search",
                walker.getContinuationToken(), localization, contentCountry));
        info.readCorrection(primary);
        return info;
    }

    /**
     * The searchQuery argument is ignored here and only the body stored in the Page decides what
     * is fetched; the library builds the service's search extractor from the query to load the
     * page.
     */
    public static InfoItemsPage<InfoItem> getMoreItems(final StreamingService service,
                                                       final SearchQueryHandler searchQuery,
                                                       final Page page)
            throws IOException, ExtractionException {
        final Localization localization = NewPipe.getPreferredLocalization();
        final JsonObject response = YoutubeParsingHelper.getJsonPostResponse("search",
                page.getBody(), localization);
        final MultiInfoItemsCollector collector =
                new MultiInfoItemsCollector(service.getServiceId());
        final JsonArray commands = response.getArray("onResponseReceivedCommands");
        final YoutubeItemsWalker walker = new YoutubeItemsWalker(collector::commit,
                new TimeAgoParser(localization), false)
                .walk(commands.isEmpty() ? response.getArray("onResponseReceivedActions")
                        : commands);
        return new InfoItemsPage<>(collector, YoutubeParsingHelper.getContinuationPage("search",
                walker.getContinuationToken(), localization,
                NewPipe.getPreferredContentCountry()));
    }

    private void readCorrection(final Object node) {
        if (node instanceof JsonObject) {
            for (final Map.Entry<String, Object> entry : ((JsonObject) node).entrySet()) {
                if ((entry.getKey().equals("showingResultsForRenderer")
                        || entry.getKey().equals("didYouMeanRenderer"))
                        && entry.getValue() instanceof JsonObject) {
                    final String corrected = getTextFromObject(((JsonObject) entry.getValue())
                            .getObject("correctedQuery"));
                    if (corrected != null) {
                        searchSuggestion = corrected;
                        isCorrectedSearch = entry.getKey().equals("showingResultsForRenderer");
                        return;
                    }
                }
                readCorrection(entry.getValue());
            }
        } else if (node instanceof JsonArray) {
            for (final Object o : (JsonArray) node) {
                readCorrection(o);
            }
        }
    }

    public String getSearchString() {
        return searchString;
    }

    public String getSearchSuggestion() {
        return searchSuggestion;
    }

    public boolean isCorrectedSearch() {
        return isCorrectedSearch;
    }
}
