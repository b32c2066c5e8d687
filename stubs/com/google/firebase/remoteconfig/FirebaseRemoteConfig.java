// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): there is no server,
// so a fetch succeeds with nothing new and every value is the default the app set (or the type's
// zero value). Only a test's own call to setFetchedValuesForTest (which the app never calls) gives
// the next fetches values to activate over the defaults, as a server's would be.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> fetchedForTest = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** For tests only: the values later fetches bring; an empty map goes back to the defaults alone. */
    public synchronized void setFetchedValuesForTest(Map<String, Object> values) {
        fetchedForTest.clear();
        fetchedForTest.putAll(values);
        activated.clear();
    }

    /** Succeeds; true when fetched values were activated (only after a test gave some). */
    public synchronized Task<Boolean> fetchAndActivate() {
        // The settings' minimum fetch interval is never consulted.
        activated.putAll(fetchedForTest);
        // Stays true on repeat calls, unlike Firebase, which gives false when an earlier call
        // already activated the fetched values.
        return Tasks.forResult(!fetchedForTest.isEmpty());
    }

    private Object value(String key) {
        return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
    }

    public synchronized long getLong(String key) {
        Object value = value(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
