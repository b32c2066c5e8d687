/*
 * Keeps one tracker per process, created lazily under the class lock. It writes each event, and
 * the merged user properties, to the debug log. Every instance method is synchronized, so calls
 * from several threads log and merge one at a time.
 */
package app.tracking;

import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's event log for product analytics: the events StaggeredDispatcher sends, with their
 * properties, and the user properties (such as the advertising id) set on the current user.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static EventTracker instance;

    /**
     * Grows across setUserProperties calls for the life of the process. Nothing here clears it.
     */
    private final JSONObject userProperties = new JSONObject();

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public synchronized void logEvent(String name) {
        Log.d(TAG, name);
    }

    public synchronized void logEventWithProperties(String name, JSONObject properties) {
        Log.d(TAG, name + " " + properties);
    }

    /**
     * Adds the given properties to the user's, replacing values under the same names.
     */
    public synchronized void setUserProperties(JSONObject properties) throws JSONException {
        // If get throws partway through, the keys already merged stay merged.
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            userProperties.put(key, properties.get(key));
        }
        Log.d(TAG, "user properties " + userProperties);
    }
}
