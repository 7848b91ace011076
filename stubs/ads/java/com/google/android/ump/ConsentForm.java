// Stand-in for Google's User Messaging Platform ConsentForm (not served by any registry here):
// consent is not required and no form is available, so no instance is ever made.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
