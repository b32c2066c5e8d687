package perf.di;

import com.google.firebase.perf.FirebasePerformance;

/**
 * Entry point exposing the FirebasePerformance built from PerfModule bindings.
 */
public interface PerfComponent {
    FirebasePerformance getPerfConfig();
}
