// Stand-in for AppMetrica's io.appmetrica.analytics.AppMetrica (written from this app's callers).
package io.appmetrica.analytics;

import android.content.Context;

/** Accepts activation and sends nothing. */
public final class AppMetrica {
    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
    }
}
