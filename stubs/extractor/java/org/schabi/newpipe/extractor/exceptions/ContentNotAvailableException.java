// Stand-in for NewPipe Extractor's ContentNotAvailableException (not served by any registry here): only the members this app calls.
package org.schabi.newpipe.extractor.exceptions;

public class ContentNotAvailableException extends ParsingException {
    private static final long serialVersionUID = 1L;

    public ContentNotAvailableException(final String message) {
        super(message);
    }

    public ContentNotAvailableException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
