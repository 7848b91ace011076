// Stand-in for NewPipe Extractor's Description (not served by any registry here): a text with its
// type (HTML, MARKDOWN or PLAIN_TEXT).
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;
import java.util.Objects;

public class Description implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int HTML = 1;
    public static final int MARKDOWN = 2;
    public static final int PLAIN_TEXT = 3;
    public static final Description EMPTY_DESCRIPTION = new Description("", PLAIN_TEXT);

    private final String content;
    private final int type;

    public Description(final String content, final int type) {
        this.type = type;
        this.content = content == null ? "" : content;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof Description && type == ((Description) o).type
                && content.equals(((Description) o).content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, type);
    }

    @Override
    public String toString() {
        return content;
    }
}
