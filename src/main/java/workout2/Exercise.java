/*
 * Holds exercise data filled by Gson from the @SerializedName keys and passed between Android
 * components as a Parcelable. Each exercise carries a list of MuscleIntensity entries, which are
 * parcelled through that class's CREATOR. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order and types. getVideoUrl and getHlsUrl return the same fields as
 * getVideo and getPlaylist.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Exercise implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel, so it must stay public
     * static and named exactly CREATOR.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    @SerializedName("id") String id;
    @SerializedName("name") String name;
    @SerializedName("image") String image;
    @SerializedName("video") String video;
    @SerializedName("playlist") String playlist;
    @SerializedName("calories_per_second") float caloriesPerSecond;
    @SerializedName("muscles_exercises") ArrayList<MuscleIntensity> musclesExercises;

    /**
     * Reads five strings, then a float, then a typed list, mirroring writeToParcel. Inserting or
     * reordering a read shifts every later value.
     */
    protected Exercise(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        video = in.readString();
        playlist = in.readString();
        caloriesPerSecond = in.readFloat();
        // A null list written by writeTypedList reads back as null, not as an empty list.
        musclesExercises = in.createTypedArrayList(MuscleIntensity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(playlist);
        dest.writeFloat(caloriesPerSecond);
        dest.writeTypedList(musclesExercises);
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getPlaylist() {
        return playlist;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Returns the video field, the same value as getVideo.
     */
    public String getVideoUrl() {
        return video;
    }

    /**
     * Returns the playlist field, the same value as getPlaylist.
     */
    public String getHlsUrl() {
        return playlist;
    }

    public String getImageUrl() {
        return image;
    }
}
