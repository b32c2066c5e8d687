/*
 * Holds one set's weight, repetitions and time; each value has several accessor names that share
 * one field.
 */
package model;

/**
 * A row of the history_exercise_info table: one logged set of an exercise (weight, repetitions,
 * time).
 */
public class ExerciseEntry {

    private long id;
    private double weight;
    /**
     * Written by setRep or setRepetition and read by getRepetition or getRepetitions.
     */
    private int rep;
    /**
     * A double, so fractional times are kept; getDuration returns the same value as getTime.
     */
    private double time;
    private long historyExerciseId;

    public void setId(long id) {
        this.id = id;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setRep(int rep) {
        this.rep = rep;
    }

    public int getRepetition() {
        return rep;
    }

    public void setRepetition(int repetition) {
        this.rep = repetition;
    }

    public int getRepetitions() {
        return rep;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getDuration() {
        return time;
    }

    public void setHistoryExerciseId(long historyExerciseId) {
        this.historyExerciseId = historyExerciseId;
    }
}
