/*
 * Holds the summary fields that Gson fills by their SerializedName keys. With no setters, a key
 * missing from the JSON leaves the Java default: 0 for the ints and null for the objects.
 */
package app.workout.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The backend's summary of a finished wall workout session: the time spent, the calories burned,
 * the workout it was, and how hard each muscle worked.
 */
public class WorkoutSummary {
  @SerializedName("id") private int id;
  @SerializedName("time_spent") private int timeSpent;
  @SerializedName("calories_burned") private int caloriesBurned;
  @SerializedName("workout") private ExerciseInfo workout;
  /**
   * Null when the key is absent. The getter hands back this same list.
   */
  @SerializedName("workout_muscles") private ArrayList<MuscleEntry> workoutMuscles;

  public int getId() {
    return id;
  }

  public int getTimeSpent() {
    return timeSpent;
  }

  public int getCaloriesBurned() {
    return caloriesBurned;
  }

  public ExerciseInfo getWorkout() {
    return workout;
  }

  public ArrayList<MuscleEntry> getWorkoutMuscles() {
    return workoutMuscles;
  }
}
