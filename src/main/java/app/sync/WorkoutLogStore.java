/*
 * Persists two JSON values and an int in preferences: the list of pending logs, the map from
 * session key to backend session id, and the last session id. Every method reads the stored value,
 * changes it in memory and writes the whole value back. An instance holds only a Gson, so callers
 * create a new store for each use. In a log, name holds the session key, category the step id and
 * sets the time spent.
 */
package app.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core.PrefKeys;
import app.workout.model.ExerciseDetail;
import context.ContextHolder;

/**
 * Keeps, in preferences, the exercise logs of wall workouts that could not be sent yet and the
 * backend session id each played workout got (by its session key), so the logs can be sent later.
 * A log's reps hold its session id, -1 while the session has none.
 */
public class WorkoutLogStore {

    /**
     * Data already saved stays under these names, so renaming a key loses access to it.
     */
    private static final String LOGS_KEY = "WALL_EXERCISE_LOGS";
    private static final String GROUPS_KEY = "WALL_SESSION_GROUPS";
    private static final String LAST_GROUP_KEY = "WALL_LAST_SESSION_GROUP";

    private final Gson gson = new Gson();

    /**
     * Logs are kept here while no token to send them exists.
     */
    public boolean shouldStoreLocally(ContextHolder prefs) {
        // ExerciseLogUploader checks the same token key before it sends.
        return prefs.getString(PrefKeys.firebaseAccessTokenKey) == null;
    }

    public void saveLog(ContextHolder prefs, ExerciseDetail log) {
        ArrayList<ExerciseDetail> logs = getLogs(prefs);
        // Duplicates are allowed, so adding the same log twice keeps two entries.
        logs.add(log);
        putLogs(prefs, logs);
    }

    /**
     * Records the session id of a played workout and gives it to that workout's logs kept so far.
     */
    public void saveSessionGroup(ContextHolder prefs, String sessionKey, int groupId) {
        Map<String, Integer> groups = getGroups(prefs);
        // A key seen before has its id replaced.
        groups.put(sessionKey, groupId);
        prefs.putString(GROUPS_KEY, gson.toJson(groups));
        // The last write wins, so this holds the most recently created session, the one
        // SummaryLoader loads.
        prefs.putInt(LAST_GROUP_KEY, groupId);

        ArrayList<ExerciseDetail> logs = getLogs(prefs);
        for (ExerciseDetail log : logs) {
            // Only logs still at -1 and carrying this session key are updated, and logs with an id
            // keep it. Example: two logs named k1 at -1, then saveSessionGroup(k1, 42) gives both
            // reps 42.
            if (log.getReps() == -1 && sessionKey.equals(log.getName())) {
                log.setReps(groupId);
            }
        }
        putLogs(prefs, logs);
    }

    /**
     * The session id of the workout played last, or -1.
     */
    public int getLastSessionGroup(ContextHolder prefs) {
        return prefs.getInt(LAST_GROUP_KEY, -1);
    }

    public ArrayList<ExerciseDetail> getLogs(ContextHolder prefs) {
        String json = prefs.getString(LOGS_KEY);
        if (json == null) {
            return new ArrayList<>();
        }
        // A stored JSON null makes fromJson return null, which the next line handles.
        ArrayList<ExerciseDetail> logs = gson.fromJson(json, new TypeToken<ArrayList<ExerciseDetail>>() {}.getType());
        return logs != null ? logs : new ArrayList<>();
    }

    public void removeLog(ContextHolder prefs, ExerciseDetail sent) {
        ArrayList<ExerciseDetail> logs = getLogs(prefs);
        for (int i = 0; i < logs.size(); i++) {
            ExerciseDetail log = logs.get(i);
            // Matches on all four fields and removes only the first match, so when two identical
            // logs exist, one stays.
            if (log.getReps() == sent.getReps() && log.getSets() == sent.getSets()
                    && equal(log.getCategory(), sent.getCategory()) && equal(log.getName(), sent.getName())) {
                logs.remove(i);
                break;
            }
        }
        putLogs(prefs, logs);
    }

    private void putLogs(ContextHolder prefs, ArrayList<ExerciseDetail> logs) {
        prefs.putString(LOGS_KEY, gson.toJson(logs));
    }

    private Map<String, Integer> getGroups(ContextHolder prefs) {
        String json = prefs.getString(GROUPS_KEY);
        if (json == null) {
            return new HashMap<>();
        }
        Map<String, Integer> groups = gson.fromJson(json, new TypeToken<HashMap<String, Integer>>() {}.getType());
        return groups != null ? groups : new HashMap<>();
    }

    private static boolean equal(String a, String b) {
        // Null-safe equality: two nulls match, and null never matches a value.
        return a == null ? b == null : a.equals(b);
    }
}
