/*
 * Holds one date's workouts, which Gson fills from the JSON keys "workouts" and "date", and passes
 * them through Android Parcels. The parcel form carries only the date string, and the workouts
 * list is not part of it.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DailyWorkouts implements Parcelable {
  @SerializedName("workouts") private ArrayList<Workout> workouts;
  @SerializedName("date") private String date;

  /**
   * Reads the single string that writeToParcel writes, so both sides must change together.
   */
  protected DailyWorkouts(Parcel in) {
    date = in.readString();
  }

  public static final Creator<DailyWorkouts> CREATOR = new Creator<DailyWorkouts>() {
    @Override public DailyWorkouts createFromParcel(Parcel in) {
      return new DailyWorkouts(in);
    }

    @Override public DailyWorkouts[] newArray(int size) {
      return new DailyWorkouts[size];
    }
  };

  public String getDate() {
    return date;
  }

  public ArrayList<Workout> getWorkouts() {
    return workouts;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(date);
  }
}
