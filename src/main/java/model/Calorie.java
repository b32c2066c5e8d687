/*
 * Data holder whose setters follow the table's column names and whose getters follow the entry
 * screens' names. Several methods alias one field, so whichever setter runs last decides what the
 * getters return.
 */
package model;

/**
 * A row of the calories table: one exercise of a logged workout day. The history entry screens
 * read it under other names: getCaloriesBurned gives the row id they delete by, getName and
 * getDuration the seconds of work, getSweat the calories burned, getRecord and getCode the
 * exercise id, getTitle the exercise name.
 */
public class Calorie {

    private long caloriesId;
    private long workoutsPerDayId;
    private long exerciseId;
    private String exerciseName;
    private int workTime;
    private int caloriesBurned;
    private long workoutId;
    private long supersetId;
    private long extraworkoutsId;
    private long extrasupersetId;
    private long workDate;

    public void setCaloriesId(long caloriesId) {
        this.caloriesId = caloriesId;
    }

    /**
     * The id of an exercise log the server keeps (a server workout's entry): read back by
     * getRecord, which the entry screen deletes the log by.
     */
    public void setId(long id) {
        this.exerciseId = id;
    }

    /**
     * Returns caloriesId, the row id; the kcal value is read through getSweat instead.
     */
    public long getCaloriesBurned() {
        return caloriesId;
    }

    public void setWorkoutsPerDayId(long workoutsPerDayId) {
        this.workoutsPerDayId = workoutsPerDayId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * getRecord and getCode both read exerciseId, which both setExerciseId and setId write.
     */
    public long getRecord() {
        return exerciseId;
    }

    public long getCode() {
        return exerciseId;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    /**
     * setName and setExerciseName both write exerciseName, so the later call wins.
     */
    public void setName(String name) {
        this.exerciseName = name;
    }

    public String getTitle() {
        return exerciseName;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    /**
     * setTimeSpent is a second setter for workTime, which getName and getDuration read.
     */
    public void setTimeSpent(int timeSpent) {
        this.workTime = timeSpent;
    }

    /**
     * Returns workTime, the seconds of work, as an int.
     */
    public int getName() {
        return workTime;
    }

    public int getDuration() {
        return workTime;
    }

    public void setCaloriesBurned(int caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    /**
     * Returns caloriesBurned, the value set by setCaloriesBurned.
     */
    public int getSweat() {
        return caloriesBurned;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    public void setSupersetId(long supersetId) {
        this.supersetId = supersetId;
    }

    public void setExtraworkoutsId(long extraworkoutsId) {
        this.extraworkoutsId = extraworkoutsId;
    }

    public void setExtrasupersetId(long extrasupersetId) {
        this.extrasupersetId = extrasupersetId;
    }

    public void setWorkDate(long workDate) {
        this.workDate = workDate;
    }
}
