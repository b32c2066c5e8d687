// Stand-in for Firebase Performance's config.ConfigResolver (not served here): fixed settings, since
// there is no remote configuration.
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    public boolean isPerformanceMonitoringEnabled() {
        return true;
    }

    /** The share of sessions whose gauges are collected. */
    public double getSessionsSamplingRate() {
        return 0.01;
    }

    public long getSessionsMaxDurationMinutes() {
        return 240;
    }
}
