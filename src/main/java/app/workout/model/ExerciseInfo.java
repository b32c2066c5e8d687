package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name is written before duration; the constructor reads them back in that same order.
 */
public class ExerciseInfo implements Parcelable {

  @ub.c_2("name") private String name;
  @ub.c_2("duration") private int duration;

  protected ExerciseInfo(Parcel in) {
    name = in.readString();
    duration = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(duration);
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
}
