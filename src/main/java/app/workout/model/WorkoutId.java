/*
 * Holds a workout id read by Gson from the JSON key "id".
 */
package app.workout.model;

import com.google.gson.annotations.SerializedName;

public class WorkoutId {

  @SerializedName("id") private int id;

  public int getId() {
    return id;
  }
}
