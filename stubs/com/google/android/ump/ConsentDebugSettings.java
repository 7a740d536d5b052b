// Stand-in for the User Messaging Platform's com.google.android.ump.ConsentDebugSettings (written from this app's callers).
package com.google.android.ump;

import android.content.Context;

/** Debug settings for a consent request; accepted and not used. */
public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public enum DebugGeography {
        DEBUG_GEOGRAPHY_EEA
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(DebugGeography debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
