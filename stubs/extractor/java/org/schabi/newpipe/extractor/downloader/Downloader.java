// Stand-in for NewPipe Extractor's Downloader (not served by any registry here): the app supplies
// the subclass (it implements execute); the helpers here only build a Request and call execute.
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Downloader {

    public Response get(final String url) throws IOException, ReCaptchaException {
        // The localization is null here, so no Accept-Language header is added; the library's
        // get(url) passes NewPipe's preferred localization.
        return get(url, null, null);
    }

    public Response get(final String url,
                        final Map<String, List<String>> headers,
                        final Localization localization)
            throws IOException, ReCaptchaException {
        return execute(new Request("GET", url, headers, null, localization));
    }

    public Response post(final String url,
                         final Map<String, List<String>> headers,
                         final byte[] dataToSend,
                         final Localization localization)
            throws IOException, ReCaptchaException {
        return execute(new Request("POST", url, headers, dataToSend, localization));
    }

    /**
     * Like post, with "Content-Type: application/json" added to the headers.
     */
    public Response postWithContentTypeJson(final String url,
                                            final Map<String, List<String>> headers,
                                            final byte[] dataToSend,
                                            final Localization localization)
            throws IOException, ReCaptchaException {
        final Map<String, List<String>> all = new LinkedHashMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        all.keySet().removeIf(name -> "Content-Type".equalsIgnoreCase(name));
        all.put("Content-Type", Collections.singletonList("application/json"));
        return post(url, all, dataToSend, localization);
    }

    /**
     * Performs the request and returns the response; it must not throw for HTTP error codes
     * (callers check responseCode()).
     */
    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
