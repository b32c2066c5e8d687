/*
 * Stores and reads the workout history as a single JSON string under one preference key, through a
 * ContextHolder. One Gson instance is created lazily and shared by all calls; init only forces its
 * creation. The other public methods are alternative names that forward to loadHistory,
 * saveHistory or init, so they all read and write the same key.
 */
package analytics;

import android.content.Context;

import app.core.PrefKeys;
import app.workout.model.DailyWorkouts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import context.ContextHolder;

import java.util.ArrayList;

/**
 * Keeps the last workout history the server sent (HistoryLoader) in the preferences, so the
 * history screens show it before, or without, a new request.
 */
public class AnalyticsHelper {

    /**
     * Created on first use by gson() and shared by every call, with no locking.
     */
    private static Gson gson;

    /**
     * Prepares the JSON mapping the history is stored with; the history screens call it on start.
     */
    public static void init(Context context) {
        gson();
    }

    private static Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * The saved history, newest day first, or an empty list when none was saved.
     */
    public static ArrayList<DailyWorkouts> loadHistory(ContextHolder contextHolder) {
        // When nothing has been saved yet, the value is null and the result is an empty list, not
        // an error.
        String json = contextHolder.getString(PrefKeys.stackHistoryKey);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken keeps the element type, so Gson builds DailyWorkouts objects
        // rather than maps; a stored JSON null makes fromJson return null, which the next line
        // handles.
        ArrayList<DailyWorkouts> history = gson().fromJson(json, new TypeToken<ArrayList<DailyWorkouts>>() {}.getType());
        return history != null ? history : new ArrayList<>();
    }

    public static void saveHistory(ContextHolder contextHolder, ArrayList<DailyWorkouts> history) {
        // Overwrites the whole stored history; the new list is not merged with what was saved
        // before.
        contextHolder.putString(PrefKeys.stackHistoryKey, gson().toJson(history));
    }

    public static void initialize(Context context) {
        init(context);
    }

    public static ArrayList<DailyWorkouts> getHistories(ContextHolder contextHolder) {
        return loadHistory(contextHolder);
    }

    public static void saveHistories(ContextHolder contextHolder, ArrayList<DailyWorkouts> history) {
        saveHistory(contextHolder, history);
    }

    /**
     * Stores the list exactly as saveHistory does.
     */
    public static void logGroups(ContextHolder contextHolder, ArrayList<DailyWorkouts> history) {
        saveHistory(contextHolder, history);
    }
}
