/*
 * Describes one workout with its exercises, base exercise info and muscle entries, filled by Gson
 * from the JSON keys shown. Its Parcel form carries id, time spent, calories burned and the
 * exercise list. The workout and workoutMuscles fields come only from JSON.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Workout implements Parcelable {
  @SerializedName("id") private int id;
  @SerializedName("time_spent") private int timeSpent;
  @SerializedName("calories_burned") private int caloriesBurned;
  @SerializedName("exercises") private ArrayList<ExerciseEntry> exercises;
  @SerializedName("workout") private ExerciseInfo workout;
  @SerializedName("workout_muscles") private ArrayList<MuscleEntry> workoutMuscles;

  /**
   * Reads the fields in the order writeToParcel writes them, with the exercise list last.
   */
  protected Workout(Parcel in) {
    id = in.readInt();
    timeSpent = in.readInt();
    caloriesBurned = in.readInt();
    // createTypedArrayList rebuilds each element with ExerciseEntry.CREATOR and pairs with
    // writeTypedList.
    exercises = in.createTypedArrayList(ExerciseEntry.CREATOR);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(timeSpent);
    dest.writeInt(caloriesBurned);
    dest.writeTypedList(exercises);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<Workout> CREATOR = new Creator<Workout>() {
    @Override public Workout createFromParcel(Parcel in) {
      return new Workout(in);
    }

    @Override public Workout[] newArray(int size) {
      return new Workout[size];
    }
  };

  public int getCaloriesBurned() {
    return caloriesBurned;
  }

  public ArrayList<ExerciseEntry> getExercises() {
    return exercises;
  }

  public int getId() {
    return id;
  }

  public int getTimeSpent() {
    return timeSpent;
  }

  public ExerciseInfo getWorkout() {
    return workout;
  }

  public ArrayList<MuscleEntry> getWorkoutMuscles() {
    return workoutMuscles;
  }
}
