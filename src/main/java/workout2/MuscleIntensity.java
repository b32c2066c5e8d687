/*
 * Pairs a muscle id with a float intensity, filled by Gson from the "id" and "intensity" keys. It
 * is parcelled as a string followed by a float. Exercise reads and writes lists of it through
 * CREATOR. The fields have no getters.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MuscleIntensity implements Parcelable {
    public static final Creator<MuscleIntensity> CREATOR = new Creator<MuscleIntensity>() {
        @Override
        public MuscleIntensity createFromParcel(Parcel in) {
            return new MuscleIntensity(in);
        }

        @Override
        public MuscleIntensity[] newArray(int size) {
            return new MuscleIntensity[size];
        }
    };

    @SerializedName("id") String id;
    @SerializedName("intensity") float intensity;

    /**
     * Reads back in the order writeToParcel writes them; swapping the two would misread the float
     * bytes.
     */
    protected MuscleIntensity(Parcel in) {
        id = in.readString();
        intensity = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeFloat(intensity);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
