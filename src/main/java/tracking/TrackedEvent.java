/*
 * Holds only the event name. Each log call fetches the Firebase Analytics instance for the given
 * context and sends the name with no parameters.
 */
package tracking;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A named funnel event, logged to Firebase Analytics.
 */
public class TrackedEvent {

    private final String name;

    public TrackedEvent(String name) {
        this.name = name;
    }

    public void log(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }
}
