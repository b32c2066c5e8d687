/*
 * Holds one logged exercise with its exercise, superset and history ids and its names; only the
 * row id and the history id have getters.
 */
package model;

/**
 * A row of the history_exercises table: one exercise logged on one history day.
 */
public class HistoryExercise {

    private long id;
    private long exerciseId;
    private long supersetId;
    /**
     * The id of the history table row, a DateEntry, for the day this exercise was logged on.
     */
    private long historyId;
    private String supersetName;
    private String exerciseName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setSupersetId(long supersetId) {
        this.supersetId = supersetId;
    }

    public long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public void setSupersetName(String supersetName) {
        this.supersetName = supersetName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }
}
