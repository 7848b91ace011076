// Stand-in for Google's User Messaging Platform ConsentRequestParameters (not served by any
// registry here): consent is not required, so the parameters change nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * The flag is ignored here; the real builder keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(final boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
