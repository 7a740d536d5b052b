// Stand-in for firebase-analytics' com.google.firebase.analytics.FirebaseAnalytics (written from this app's callers).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Accepts analytics events and sends nothing. */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
