/*
 * Plain mutable holder with no logic. Several accessors are aliases over one field: setDate and
 * setWorkDate both write workDate, setTimeSpent writes sweatTime, setName writes workoutName, and
 * setCalories writes caloriesBurned. A value stored under one name therefore reads back under the
 * other.
 */
package model;

import app.workout.model.MuscleEntry;

import java.util.List;

/**
 * A row of the workouts_per_day table, or a finished workout from the server that the history
 * charts add to them. The calories are the calories burned, the date is the work date and the
 * time spent is the sweat time.
 */
public class HistoryRecord {

    private long id;
    /**
     * Read by both getWorkDate and getDate; whichever of setWorkDate or setDate ran last decides
     * the value.
     */
    private long workDate;
    /**
     * Written by setSweatTime and setTimeSpent; kept apart from totalWorkTime, which neither of
     * them touches.
     */
    private int sweatTime;
    private long supersetId;
    private String supersetName;
    private long workoutId;
    private String workoutName;
    private long extraWorkoutsId;
    private String extraWorkoutsName;
    private long extraSupersetId;
    private String extraSupersetName;
    /**
     * Shared by the getCalories/setCalories and getCaloriesBurned/setCaloriesBurned pairs, so both
     * pairs always agree.
     */
    private int caloriesBurned;
    private int totalWorkTime;
    private String workoutKey;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through here.
     */
    private List<MuscleEntry> muscles;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWorkDate() {
        return workDate;
    }

    public void setWorkDate(long workDate) {
        this.workDate = workDate;
    }

    /**
     * Same field as getWorkDate.
     */
    public long getDate() {
        return workDate;
    }

    public void setDate(long date) {
        this.workDate = date;
    }

    public void setSweatTime(int sweatTime) {
        this.sweatTime = sweatTime;
    }

    /**
     * Alias of setSweatTime; writes sweatTime, not totalWorkTime.
     */
    public void setTimeSpent(int timeSpent) {
        this.sweatTime = timeSpent;
    }

    public void setSupersetId(long supersetId) {
        this.supersetId = supersetId;
    }

    public String getSupersetName() {
        return supersetName;
    }

    public void setSupersetName(String supersetName) {
        this.supersetName = supersetName;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    /**
     * Alias of setWorkoutName.
     */
    public void setName(String name) {
        this.workoutName = name;
    }

    public void setExtraWorkoutsId(long extraWorkoutsId) {
        this.extraWorkoutsId = extraWorkoutsId;
    }

    public void setExtraWorkoutsName(String extraWorkoutsName) {
        this.extraWorkoutsName = extraWorkoutsName;
    }

    public void setExtraSupersetId(long extraSupersetId) {
        this.extraSupersetId = extraSupersetId;
    }

    public String getExtraSupersetName() {
        return extraSupersetName;
    }

    public void setExtraSupersetName(String extraSupersetName) {
        this.extraSupersetName = extraSupersetName;
    }

    public int getCaloriesBurned() {
        return caloriesBurned;
    }

    public void setCaloriesBurned(int caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    public int getCalories() {
        return caloriesBurned;
    }

    /**
     * Alias of setCaloriesBurned.
     */
    public void setCalories(int calories) {
        this.caloriesBurned = calories;
    }

    public void setTotalWorkTime(int totalWorkTime) {
        this.totalWorkTime = totalWorkTime;
    }

    public void setWorkoutKey(String workoutKey) {
        this.workoutKey = workoutKey;
    }

    public void setMuscles(List<MuscleEntry> muscles) {
        this.muscles = muscles;
    }
}
