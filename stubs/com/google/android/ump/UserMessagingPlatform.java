// Stand-in for the User Messaging Platform's com.google.android.ump.UserMessagingPlatform (written from this app's callers).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Entry point of the consent service. No form is ever needed, so none is shown. */
public final class UserMessagingPlatform {
    private static final ConsentInformation sConsentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return sConsentInformation;
    }

    /** No form is required: the listener is called at once with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** No privacy options form exists: the listener is called at once with no error. */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
