// Stand-in for NewPipe Extractor's YoutubeSuggestionExtractor (not served by any registry here).
// Kept simple: it POSTs {context, "input": query, "query": query} to the InnerTube endpoint
// youtubei/v1/music/get_search_suggestions through YoutubeParsingHelper.getJsonPostResponse and
// returns, in order and without repeats, the text of every searchSuggestionRenderer /
// historySuggestionRenderer "suggestion" in the answer (or its searchEndpoint.query). A 404
// (nothing known for that query) gives an empty list.
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonWriter;

import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;
import org.schabi.newpipe.extractor.suggestion.SuggestionExtractor;
import org.schabi.newpipe.extractor.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YoutubeSuggestionExtractor extends SuggestionExtractor {

    public YoutubeSuggestionExtractor(final StreamingService service) {
        super(service);
    }

    @Override
    public List<String> suggestionList(final String query)
            throws IOException, ExtractionException {
        // The library's class instead sends a GET with the query to YouTube's public
        // search-completion endpoint and reads the suggestions from that reply, so the request
        // built here and the reply shape walked by collect need not match what the real extractor
        // sees.
        final byte[] body = JsonWriter.string(YoutubeParsingHelper.prepareDesktopJsonBuilder(
                        getExtractorLocalization(), getExtractorContentCountry())
                .value("input", query)
                .value("query", query)
                .done()).getBytes(StandardCharsets.UTF_8);
        final JsonObject response;
        try {
            response = YoutubeParsingHelper.getJsonPostResponse(
                    "music/get_search_suggestions", body, getExtractorLocalization());
        } catch (final ContentNotAvailableException e) {
            return new ArrayList<>();
        }
        final Set<String> suggestions = new LinkedHashSet<>();
        collect(response, suggestions);
        return new ArrayList<>(suggestions);
    }

    private static void collect(final Object node, final Set<String> out) {
        if (node instanceof JsonObject) {
            for (final Map.Entry<String, Object> entry : ((JsonObject) node).entrySet()) {
                if ((entry.getKey().equals("searchSuggestionRenderer")
                        || entry.getKey().equals("historySuggestionRenderer"))
                        && entry.getValue() instanceof JsonObject) {
                    final JsonObject renderer = (JsonObject) entry.getValue();
                    String text = YoutubeParsingHelper.getTextFromObject(
                            renderer.getObject("suggestion"));
                    if (Utils.isNullOrEmpty(text)) {
                        text = renderer.getObject("navigationEndpoint")
                                .getObject("searchEndpoint").getString("query");
                    }
                    if (!Utils.isNullOrEmpty(text)) {
                        out.add(text);
                    }
                } else {
                    collect(entry.getValue(), out);
                }
            }
        } else if (node instanceof JsonArray) {
            for (final Object o : (JsonArray) node) {
                collect(o, out);
            }
        }
    }
}
