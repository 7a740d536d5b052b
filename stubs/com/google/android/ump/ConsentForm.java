// Stand-in for the User Messaging Platform's com.google.android.ump.ConsentForm (written from this app's callers).
package com.google.android.ump;

/** A consent form. No form is ever required or shown by this stand-in. */
public interface ConsentForm {
    /** Called when a form is closed, or at once when none is needed; formError is then null. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
