/*
 * Pairs a muscle number with an alpha float, filled by Gson or by setters through the no-argument
 * constructor. It is written to a Parcel as an int followed by a float.
 */
package app.workout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MuscleEntry implements Parcelable {

  @SerializedName("alpha") private float alpha;
  @SerializedName("muscle") private int muscle;

  public MuscleEntry() {

  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(muscle);
    dest.writeFloat(alpha);
  }


  /**
   * Must read muscle before alpha, mirroring writeToParcel, because Parcel values carry no field
   * names.
   */
  public MuscleEntry(Parcel in) {
    muscle = in.readInt();
    alpha = in.readFloat();
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<MuscleEntry> CREATOR = new Creator<MuscleEntry>() {
    @Override public MuscleEntry createFromParcel(Parcel in) {
      return new MuscleEntry(in);
    }

    @Override public MuscleEntry[] newArray(int size) {
      return new MuscleEntry[size];
    }
  };

  public float getAlpha() {
    return alpha;
  }

  public int getMuscle() {
    return muscle;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  public void setMuscle(int muscle) {
    this.muscle = muscle;
  }
}
