// Stand-in for NewPipe Extractor's downloader Request (not served by any registry here): a plain
// value class. headers() is never null; when a localization is given and the caller set no
// Accept-Language header, one is added ("en-GB, en;q=0.9").
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.localization.Localization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    private final String httpMethod;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] dataToSend;
    private final Localization localization;

    public Request(final String httpMethod,
                   final String url,
                   final Map<String, List<String>> headers,
                   final byte[] dataToSend,
                   final Localization localization) {
        this.httpMethod = httpMethod;
        this.url = url;
        final Map<String, List<String>> all = new LinkedHashMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        if (localization != null && all.keySet().stream()
                .noneMatch(name -> "Accept-Language".equalsIgnoreCase(name))) {
            final String code = localization.getLocalizationCode();
            final String lang = localization.getLanguageCode();
            all.put("Accept-Language", Collections.singletonList(
                    code.equals(lang) ? code : code + ", " + lang + ";q=0.9"));
        }
        this.headers = Collections.unmodifiableMap(all);
        this.dataToSend = dataToSend;
        this.localization = localization;
    }

    /** "GET" or "POST". */
    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    /** Never null; header names as given by the caller. */
    public Map<String, List<String>> headers() {
        return headers;
    }

    /** The request body, or null (GET). */
    public byte[] dataToSend() {
        return dataToSend;
    }

    /** May be null. */
    public Localization localization() {
        return localization;
    }
}
