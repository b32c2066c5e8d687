/*
 * Describes one step of a workout: its id, name, duration, rest time, order and the Exercise it
 * performs, filled by Gson and carried as a Parcelable inside Workout's exercise list. The parcel
 * order (id, exercise, name, rest time, duration, order) differs from the field declaration order.
 * Both parcel methods follow that parcel order.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkoutStep implements Parcelable {
    public static final Creator<WorkoutStep> CREATOR = new Creator<WorkoutStep>() {
        @Override
        public WorkoutStep createFromParcel(Parcel in) {
            return new WorkoutStep(in);
        }

        @Override
        public WorkoutStep[] newArray(int size) {
            return new WorkoutStep[size];
        }
    };

    @SerializedName("id") String id;
    @SerializedName("name") String name;
    @SerializedName("duration") int duration;
    @SerializedName("rest_time") int restTime;
    @SerializedName("order") int order;
    @SerializedName("exercise") Exercise exercise;

    /**
     * restTime, duration and order are all ints, so reading them in a different order than
     * writeToParcel would silently swap values instead of failing.
     */
    protected WorkoutStep(Parcel in) {
        id = in.readString();
        // The nested Exercise is written with its class name, so its class loader is passed to
        // resolve it. A null exercise round-trips as null.
        exercise = in.readParcelable(Exercise.class.getClassLoader());
        name = in.readString();
        restTime = in.readInt();
        duration = in.readInt();
        order = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The flags passed in are forwarded so the nested Exercise is written under the same
        // parcelling context.
        dest.writeParcelable(exercise, flags);
        dest.writeString(name);
        dest.writeInt(restTime);
        dest.writeInt(duration);
        dest.writeInt(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getRestTime() {
        return restTime;
    }
}
