/*
 * Holds a workout parsed by Gson from @SerializedName keys and carried between Android components
 * as a Parcelable. It nests a WorkoutStatus, a list of WorkoutStep entries (each with its
 * Exercise) and a list of WorkoutFocus entries, all parcelled with the workout. The muscles list
 * is never written to or read from the Parcel, so it is null after unparcelling. The nullable
 * completion flag is encoded as one byte.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Workout implements Parcelable {
    /**
     * Android rebuilds Workout objects and arrays through this CREATOR, including when they are
     * nested in other parcels.
     */
    public static final Creator<Workout> CREATOR = new Creator<Workout>() {
        @Override
        public Workout createFromParcel(Parcel in) {
            return new Workout(in);
        }

        @Override
        public Workout[] newArray(int size) {
            return new Workout[size];
        }
    };

    @SerializedName("id") String id;
    @SerializedName("name") String name;
    @SerializedName("status") WorkoutStatus status;
    @SerializedName("exercises") ArrayList<WorkoutStep> exercises;
    @SerializedName("image") String image;
    @SerializedName("video") String video;
    @SerializedName("playlist") String playlist;
    @SerializedName("video_cover") String videoCover;
    @SerializedName("total_exercises") int totalExercises;
    @SerializedName("calories") float calories;
    @SerializedName("duration") int duration;
    @SerializedName("published") String published;
    /**
     * Not mapped by @SerializedName, so it is only carried through the Parcel, not from parsed data.
     */
    long timestamp;
    @SerializedName("focuses") ArrayList<WorkoutFocus> focuses;
    @SerializedName("difficulty") String difficulty;
    @SerializedName("workout_muscles") ArrayList<WorkoutMuscle> muscles;
    @SerializedName("completion") Boolean completion;

    /**
     * Every read must match writeToParcel in order and type. Adding a field means adding it at the
     * same position in both methods.
     */
    protected Workout(Parcel in) {
        id = in.readString();
        name = in.readString();
        // writeParcelable stores the class name, so a class loader is needed to resolve it here. A
        // null status round-trips as null.
        status = in.readParcelable(WorkoutStatus.class.getClassLoader());
        // Typed lists store no class names and depend on WorkoutStep.CREATOR to rebuild each
        // element.
        exercises = in.createTypedArrayList(WorkoutStep.CREATOR);
        image = in.readString();
        video = in.readString();
        playlist = in.readString();
        videoCover = in.readString();
        totalExercises = in.readInt();
        calories = in.readFloat();
        duration = in.readInt();
        published = in.readString();
        timestamp = in.readLong();
        focuses = in.createTypedArrayList(WorkoutFocus.CREATOR);
        // muscles has no slot in the parcel, so the completion byte follows difficulty directly.
        difficulty = in.readString();
        // 0 = null, 1 = true, anything else = false
        byte completionValue = in.readByte();
        completion = completionValue == 0 ? null : completionValue == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(status, flags);
        dest.writeTypedList(exercises);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeString(playlist);
        dest.writeString(videoCover);
        dest.writeInt(totalExercises);
        dest.writeFloat(calories);
        dest.writeInt(duration);
        dest.writeString(published);
        dest.writeLong(timestamp);
        dest.writeTypedList(focuses);
        dest.writeString(difficulty);
        // null is written as 0, true as 1 and false as 2. For example, Boolean.FALSE writes 2, and
        // the reader turns 2 into false because it is neither 0 nor 1.
        dest.writeByte((byte) (completion == null ? 0 : completion ? 1 : 2));
    }

    public float getCalories() {
        return calories;
    }

    /**
     * Returns null when the parsed data had no completion key, or when a null value was parcelled.
     */
    public Boolean getCompletion() {
        return completion;
    }

    public int getTotalExercises() {
        return totalExercises;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<WorkoutStep> getExercises() {
        return exercises;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<WorkoutFocus> getFocuses() {
        return focuses;
    }

    public ArrayList<WorkoutMuscle> getMuscles() {
        return muscles;
    }

    public String getName() {
        return name;
    }

    public String getPublished() {
        return published;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Replaces the list reference only; totalExercises is left unchanged.
     */
    public void setExercises(ArrayList<WorkoutStep> exercises) {
        this.exercises = exercises;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
