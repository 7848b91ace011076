// Stand-in for NewPipe Extractor's downloader Response (not served by any registry here): the
// result a Downloader returns for a Request.
package org.schabi.newpipe.extractor.downloader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Response {
    private final int responseCode;
    private final String responseMessage;
    private final Map<String, List<String>> responseHeaders;
    private final String responseBody;
    private final String latestUrl;

    /**
     * @param latestUrl the URL the response finally came from (after redirects); it must be a valid
     *                  URL, as YoutubeParsingHelper.getValidJsonResponseBody parses it
     */
    public Response(final int responseCode,
                    final String responseMessage,
                    final Map<String, List<String>> responseHeaders,
                    final String responseBody,
                    final String latestUrl) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseHeaders = responseHeaders == null
                ? Collections.emptyMap() : responseHeaders;
        this.responseBody = responseBody == null ? "" : responseBody;
        this.latestUrl = latestUrl;
    }

    public int responseCode() {
        return responseCode;
    }

    public String responseMessage() {
        return responseMessage;
    }

    public Map<String, List<String>> responseHeaders() {
        return responseHeaders;
    }

    public String responseBody() {
        return responseBody;
    }

    public String latestUrl() {
        return latestUrl;
    }

    /**
     * @return the first value of the header (name matched ignoring case), or null
     */
    public String getHeader(final String name) {
        for (final Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
