/*
 * Holds a status id and name filled by Gson. It is parcelled as an int followed by a string.
 * Workout reads it with readParcelable. The constructor is private, so instances come only from
 * Gson or from CREATOR.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkoutStatus implements Parcelable {
    public static final Creator<WorkoutStatus> CREATOR = new Creator<WorkoutStatus>() {
        @Override
        public WorkoutStatus createFromParcel(Parcel in) {
            return new WorkoutStatus(in);
        }

        @Override
        public WorkoutStatus[] newArray(int size) {
            return new WorkoutStatus[size];
        }
    };

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the int before the string, matching writeToParcel.
     */
    private WorkoutStatus(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }
}
