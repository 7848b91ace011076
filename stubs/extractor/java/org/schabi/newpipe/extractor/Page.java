// Stand-in for NewPipe Extractor's Page (not served by any registry here): where the next page of a
// list is, as a URL and/or a request body (plus optional id, ids and cookies).
package org.schabi.newpipe.extractor;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Page implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final String id;
    private final List<String> ids;
    private final Map<String, String> cookies;
    private final byte[] body;

    public Page(final String url, final String id, final List<String> ids,
                final Map<String, String> cookies, final byte[] body) {
        this.url = url;
        this.id = id;
        this.ids = ids;
        this.cookies = cookies;
        this.body = body;
    }

    public Page(final String url, final byte[] body) {
        this(url, null, null, null, body);
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    public byte[] getBody() {
        return body;
    }
}
