// Stand-in for Google's User Messaging Platform FormError (not served by any registry here):
// consent is not required and no form is available.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(final int errorCode, final String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
