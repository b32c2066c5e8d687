/*
 * Sends tracking events after small, growing delays, so that a burst of calls is spread out on the
 * calling thread's looper.
 */
package app.core;

import android.os.Handler;

import app.tracking.EventTracker;

import org.json.JSONObject;

public class StaggeredDispatcher {
    private static long lastDelayMs = 0;

    /**
     * Each call adds 10 ms, and once the delay passes 200 it resets, so delays run 10, 20 and so
     * on up to 210, then 10 again.
     */
    private static long nextDelayMs() {
        if (lastDelayMs > 200) lastDelayMs = 0;
        lastDelayMs += 10;
        return lastDelayMs;
    }

    public static void dispatch(String action) {
        new Handler().postDelayed(() -> sendAction(action), nextDelayMs());
    }

    public static void dispatchWithData(String action, JSONObject data) {
        new Handler().postDelayed(() -> sendActionWithData(action, data), nextDelayMs());
    }

    /**
     * Tracker exceptions are swallowed so that a failed log never escapes the posted task.
     */
    private static void sendAction(String action) {
        try {
            EventTracker.getInstance().logEvent(action);
        } catch (Exception ignored) {
        }
    }

    private static void sendActionWithData(String action, JSONObject data) {
        try {
            EventTracker.getInstance().logEventWithProperties(action, data);
        } catch (Exception ignored) {
        }
    }
}
