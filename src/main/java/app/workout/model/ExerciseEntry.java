/*
 * Describes one exercise within a workout, filled by Gson from the JSON keys shown and sent
 * between Android components as a Parcel. writeToParcel and the Parcel constructor move all five
 * fields in the same order, so the two must be changed together.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import data.model.ExerciseRecord;

public class ExerciseEntry implements Parcelable {

  @SerializedName("duration") private int duration;
  @SerializedName("id") private int id;
  @SerializedName("name") private String name;
  @SerializedName("calories_burned") private int caloriesBurned;
  @SerializedName("time_spent") private int timeSpent;

  /**
   * Parcel reads are positional, so this order (id, name, duration, calories, time) must match
   * writeToParcel exactly or the values land in the wrong fields.
   */
  protected ExerciseEntry(Parcel in) {
    id = in.readInt();
    name = in.readString();
    duration = in.readInt();
    caloriesBurned = in.readInt();
    timeSpent = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(name);
    dest.writeInt(duration);
    dest.writeInt(caloriesBurned);
    dest.writeInt(timeSpent);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android finds this static CREATOR by name to rebuild instances, and Workout's parcel
   * constructor uses it for its exercise list.
   */
  public static final Creator<ExerciseEntry> CREATOR = new Creator<ExerciseEntry>() {
    @Override public ExerciseEntry createFromParcel(Parcel in) {
      return new ExerciseEntry(in);
    }

    @Override public ExerciseEntry[] newArray(int size) {
      return new ExerciseEntry[size];
    }
  };

  public int getCaloriesBurned() {
    return caloriesBurned;
  }

  public ExerciseRecord getRecord() {
    return null;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getTimeSpent() {
    return timeSpent;
  }
}
