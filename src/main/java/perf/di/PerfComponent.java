package perf.di;

import performance.PerfConfig;

/**
 * Entry point exposing the PerfConfig built from PerfModule bindings.
 */
public interface PerfComponent {
    PerfConfig getPerfConfig();
}
