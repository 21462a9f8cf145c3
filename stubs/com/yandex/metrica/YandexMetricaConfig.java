package com.yandex.metrica;

/** Stand-in for the analytics SDK's configuration (the SDK is not served here). */
public class YandexMetricaConfig {

    /**
     * The key and all settings are dropped here; the SDK keeps them.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public Builder withLogs() {
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            return this;
        }

        public Builder withAppVersion(String version) {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
