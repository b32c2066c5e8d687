// Stand-in for Firebase Performance's util.Clock (not served here): makes Timers for now.
package com.google.firebase.perf.util;

public class Clock {
    public Timer getTime() {
        return new Timer();
    }
}
