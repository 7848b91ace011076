// Stand-in for NewPipe Extractor's ParsingException (not served by any registry here): only the members this app calls.
// It is an ExtractionException, not an IOException.
package org.schabi.newpipe.extractor.exceptions;

public class ParsingException extends ExtractionException {
    private static final long serialVersionUID = 1L;

    public ParsingException(final String message) {
        super(message);
    }

    public ParsingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
