// Stand-in for Firebase Performance's FirebasePerformance (not served here): hands out traces that
// record nothing (see metrics.Trace) and keeps the collection flag.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private boolean collectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    /**
     * Kept in memory only, unlike Firebase, which persists the flag across app restarts.
     */
    public synchronized void setPerformanceCollectionEnabled(boolean enable) {
        this.collectionEnabled = enable;
    }
}
