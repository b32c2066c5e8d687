/*
 * Pairs a focus name with an integer count, filled by Gson from the "name" and "count" keys or
 * created locally from a name. It is parcelled as a string followed by an int, and the Parcel
 * constructor reads them back in that same order. Workout parcels lists of focuses through
 * CREATOR.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkoutFocus implements Parcelable {
    public static final Creator<WorkoutFocus> CREATOR = new Creator<WorkoutFocus>() {
        @Override
        public WorkoutFocus createFromParcel(Parcel in) {
            return new WorkoutFocus(in);
        }

        @Override
        public WorkoutFocus[] newArray(int size) {
            return new WorkoutFocus[size];
        }
    };

    @SerializedName("name") String name;
    @SerializedName("count") int count;

    /**
     * Sets only the name; count keeps the int default of 0 until it is parsed or unparcelled.
     */
    public WorkoutFocus(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }

    /**
     * Must read the string before the int, matching writeToParcel.
     */
    protected WorkoutFocus(Parcel in) {
        name = in.readString();
        count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }
}
