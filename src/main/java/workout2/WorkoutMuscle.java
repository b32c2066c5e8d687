package workout2;

import ub.c_2;

/**
 * Muscle index with an alpha value, filled only from c_2-mapped data, not parcelled.
 */
public class WorkoutMuscle {
    @c_2("muscle")
    private int muscle;

    @c_2("alpha")
    private float alpha;

    public float getAlpha() {
        return alpha;
    }

    public int getMuscle() {
        return muscle;
    }
}
