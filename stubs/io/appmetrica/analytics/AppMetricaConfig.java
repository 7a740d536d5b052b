// Stand-in for AppMetrica's io.appmetrica.analytics.AppMetricaConfig (written from this app's callers).
package io.appmetrica.analytics;

/** AppMetrica settings; accepted and not used. */
public final class AppMetricaConfig {
    private AppMetricaConfig() {
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig();
        }
    }
}
