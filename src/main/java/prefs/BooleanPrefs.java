/*
 * Static helpers that build a new ContextHolder on each call and forward to it. Despite the class
 * name they cover boolean, int, String and long values, with a getter for each type except long.
 */
package prefs;

import android.content.Context;

import context.ContextHolder;

/**
 * Static access to the same preferences as ContextHolder, for callers that hold only a Context.
 */
public class BooleanPrefs {

    /**
     * Each call constructs a fresh ContextHolder, so this class keeps no state between calls.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return new ContextHolder(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        new ContextHolder(context).putBoolean(key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return new ContextHolder(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        new ContextHolder(context).putInt(key, value);
    }

    /**
     * Takes no default; what a missing key returns is decided by ContextHolder.getString.
     */
    public static String getString(Context context, String key) {
        return new ContextHolder(context).getString(key);
    }

    public static void putString(Context context, String key, String value) {
        new ContextHolder(context).putString(key, value);
    }

    /**
     * There is no getLong counterpart in this class.
     */
    public static void putLong(Context context, String key, long value) {
        new ContextHolder(context).putLong(key, value);
    }
}
