// Stand-in for Firebase Performance's v1.SessionVerbosity proto enum (not served here).
package com.google.firebase.perf.v1;

public enum SessionVerbosity {
    SESSION_VERBOSITY_NONE,
    GAUGES_AND_SYSTEM_EVENTS
}
