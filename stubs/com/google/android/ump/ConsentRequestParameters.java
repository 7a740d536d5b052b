// Stand-in for the User Messaging Platform's com.google.android.ump.ConsentRequestParameters (written from this app's callers).
package com.google.android.ump;

/** Parameters of a consent info update; accepted and not used. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
