// Stand-in for NewPipe Extractor's ReCaptchaException (not served by any registry here): only the members this app calls.
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends ExtractionException {
    private static final long serialVersionUID = 1L;
    private final String url;

    public ReCaptchaException(final String message, final String url) {
        super(message);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
