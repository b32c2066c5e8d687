// Stand-in for datatransport's TransportFactory (transport-api, not served here): only the type,
// which perf/di/DaggerPerfComponent hands to Firebase Performance.
package com.google.android.datatransport;

public interface TransportFactory {
}
