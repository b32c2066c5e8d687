package workout2;

import com.google.gson.annotations.SerializedName;

/**
 * Muscle index with an alpha value, filled only from @SerializedName-mapped data, not parcelled.
 */
public class WorkoutMuscle {
    @SerializedName("muscle")
    private int muscle;

    @SerializedName("alpha")
    private float alpha;

    public float getAlpha() {
        return alpha;
    }

    public int getMuscle() {
        return muscle;
    }
}
