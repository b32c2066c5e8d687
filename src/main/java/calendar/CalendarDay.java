/*
 * Holds four references that callers set and hands them back under many getter names, with no
 * copying or checks. getLocalWorkouts and getServerWorkouts are the only getters with a rule: each
 * gives its list only when the matching muscle data is set. getWorkouts, getServerEntries and the
 * other aliases always give the list as stored. Every setter of the map writes the same field, so
 * the last call wins.
 */
package calendar;

import android.util.Pair;

import app.workout.model.MuscleEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The workouts of one history day: the local entries (workouts, also read as entries, day
 * entries, local workouts and history items), the muscles they worked keyed by (calories id,
 * seconds of work) (the muscle map, also read as exercises or exercise map), and the server's
 * entries and muscles (the extra entries). A day without local (server) workouts holds one entry
 * with just the date and no muscles; getLocalWorkouts (getServerWorkouts) then gives null.
 */
public class CalendarDay {

    private List<DayEntry> workouts;
    private Map<Pair<Long, Integer>, List<ExerciseItem>> muscleMap;
    private List<DayEntry> serverWorkouts;
    private List<MuscleEntry> serverMuscles;

    public List<DayEntry> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(List<DayEntry> workouts) {
        this.workouts = workouts;
    }

    public List<DayEntry> getEntries() {
        return workouts;
    }

    public void setEntries(List<DayEntry> entries) {
        this.workouts = entries;
    }

    public List<DayEntry> getDayEntries() {
        return workouts;
    }

    public List<DayEntry> getLocalWorkouts() {
        // Example: with workouts set and muscleMap still null this gives null, while getWorkouts
        // gives the list.
        return muscleMap != null ? workouts : null;
    }

    public List<DayEntry> getHistoryItems() {
        return workouts;
    }

    public Map<Pair<Long, Integer>, List<ExerciseItem>> getMuscleMap() {
        return muscleMap;
    }

    public void setMuscleMap(Map<Pair<Long, Integer>, List<ExerciseItem>> muscleMap) {
        this.muscleMap = muscleMap;
    }

    public Map<Pair<Long, Integer>, List<ExerciseItem>> getExerciseMap() {
        return muscleMap;
    }

    public Map<Pair<Long, Integer>, List<ExerciseItem>> getExercises() {
        return muscleMap;
    }

    public void setExercises(Map<Pair<Long, Integer>, List<ExerciseItem>> exercises) {
        this.muscleMap = exercises;
    }

    public void setExerciseItems(Map<Pair<Long, Integer>, List<ExerciseItem>> exerciseItems) {
        this.muscleMap = exerciseItems;
    }

    /**
     * Takes a raw HashMap. Its entries are read later as Pair keys with ExerciseItem lists.
     */
    public void setEvents(HashMap events) {
        this.muscleMap = events;
    }

    public List<DayEntry> getServerWorkouts() {
        // Gives null until setServerMuscles stores a non-null list, even when serverWorkouts is
        // set.
        return serverMuscles != null ? serverWorkouts : null;
    }

    public void setServerWorkouts(List<DayEntry> serverWorkouts) {
        this.serverWorkouts = serverWorkouts;
    }

    /**
     * Unlike getServerWorkouts, this and the getters below ignore serverMuscles.
     */
    public List<DayEntry> getServerEntries() {
        return serverWorkouts;
    }

    public List<DayEntry> getExtraWorkouts() {
        return serverWorkouts;
    }

    public List<DayEntry> getExtraEntries() {
        return serverWorkouts;
    }

    public List<DayEntry> getExtraDayEntries() {
        return serverWorkouts;
    }

    /**
     * Also gates getServerWorkouts.
     */
    public void setServerMuscles(List<MuscleEntry> serverMuscles) {
        this.serverMuscles = serverMuscles;
    }

    public List<MuscleEntry> getMuscles() {
        return serverMuscles;
    }

    public List<MuscleEntry> getMuscleEntries() {
        return serverMuscles;
    }

    public List<MuscleEntry> muscleEntries() {
        return serverMuscles;
    }
}
