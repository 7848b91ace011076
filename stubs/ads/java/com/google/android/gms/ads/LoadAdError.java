// Stand-in for Google Mobile Ads' LoadAdError (not served by any registry here): no ad is ever
// filled; every load here ends with code 3, "No fill.".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(final int code, final String message, final String domain) {
        super(code, message, domain);
    }
}
