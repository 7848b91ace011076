// Stand-in for NewPipe Extractor's ExtractionException (not served by any registry here): only the members this app calls.
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {
    private static final long serialVersionUID = 1L;

    public ExtractionException(final String message) {
        super(message);
    }

    public ExtractionException(final Throwable cause) {
        super(cause);
    }

    public ExtractionException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
