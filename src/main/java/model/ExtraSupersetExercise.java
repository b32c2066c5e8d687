/*
 * Plain holder with a getter and a setter for each column. A row ties an exercise to a plan and a
 * plan day at a position, and the ids are stored as longs without checks.
 */
package model;

/**
 * A row of the extrasupersets_exercise table: one exercise of a plan day, in its position.
 */
public class ExtraSupersetExercise {

    private long id;
    private long extraWorkoutId;
    private long exerciseId;
    /**
     * Orders the exercises within a day; this class neither validates nor renumbers it.
     */
    private int position;
    private long extraSupersetId;
    /**
     * Stored on each exercise row, apart from the muscle group that ExtraSuperset keeps for the
     * whole day.
     */
    private String muscleGroup;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExtraWorkoutId() {
        return extraWorkoutId;
    }

    public void setExtraWorkoutId(long extraWorkoutId) {
        this.extraWorkoutId = extraWorkoutId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getExtraSupersetId() {
        return extraSupersetId;
    }

    public void setExtraSupersetId(long extraSupersetId) {
        this.extraSupersetId = extraSupersetId;
    }

    public String getMuscleGroup() {
        return muscleGroup;
    }

    public void setMuscleGroup(String muscleGroup) {
        this.muscleGroup = muscleGroup;
    }
}
