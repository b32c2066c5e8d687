/*
 * Holds one exercise's calorie rate; getCalories and getCaloriesPerUnit return the same field.
 */
package model;

/**
 * A row of the calory_exercise table: the kcal one second of work on the exercise burns.
 */
public class CalorieExercise {

    private long id;
    private long exerciseId;
    private double calories;

    public void setId(long id) {
        this.id = id;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * Boxes the primitive into a Double, which is never null here; an unset rate reads as 0.0.
     */
    public Double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getCaloriesPerUnit() {
        return calories;
    }
}
