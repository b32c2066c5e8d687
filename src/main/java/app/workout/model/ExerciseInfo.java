/*
 * Names an exercise with its duration and calories, filled by Gson from JSON and sent as a Parcel.
 * getTotalSeconds returns the same duration value as getDuration, and getKey returns the name.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExerciseInfo implements Parcelable {

  @SerializedName("name") private String name;
  @SerializedName("duration") private int duration;
  @SerializedName("calories") private int calories;

  /**
   * Reads name, duration and calories in the same order that writeToParcel writes them.
   */
  protected ExerciseInfo(Parcel in) {
    name = in.readString();
    duration = in.readInt();
    calories = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(duration);
    dest.writeInt(calories);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ExerciseInfo> CREATOR = new Creator<ExerciseInfo>() {
    @Override public ExerciseInfo createFromParcel(Parcel in) {
      return new ExerciseInfo(in);
    }

    @Override public ExerciseInfo[] newArray(int size) {
      return new ExerciseInfo[size];
    }
  };

  public int getDuration() {
    return duration;
  }

  public String getName() {
    return name;
  }

  public int getCalories() {
    return calories;
  }

  public int getTotalSeconds() {
    return duration;
  }

  public String getKey() {
    return name;
  }
}
