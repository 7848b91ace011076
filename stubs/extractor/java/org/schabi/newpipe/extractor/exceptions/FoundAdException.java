// Stand-in for NewPipe Extractor's FoundAdException (not served by any registry here): thrown by
// the collectors for an item that is an ad, which is then skipped silently.
package org.schabi.newpipe.extractor.exceptions;

public class FoundAdException extends ParsingException {
    private static final long serialVersionUID = 1L;

    public FoundAdException(final String message) {
        super(message);
    }
}
