// Stand-in for nanojson's JsonParserException (not served by any registry here): thrown when text
// is not valid JSON or not the expected top-level type.
package com.grack.nanojson;

public class JsonParserException extends Exception {
    private static final long serialVersionUID = 1L;

    public JsonParserException(final String message) {
        super(message);
    }

    public JsonParserException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
