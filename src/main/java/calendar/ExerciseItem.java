/*
 * Holds a muscle id and an intensity, set only in the constructor and never changed. The two id
 * getters and the five intensity getters return these same boxed fields, so either can be null if
 * the constructor got null.
 */
package calendar;

/**
 * One muscle an exercise works and how hard (muscle_exercise: muscle id, intensity 0-100). The
 * body maps read the muscle id also as the type and the intensity as the amount, count, reps,
 * value or load.
 */
public class ExerciseItem {

    private Long muscleId;
    private Integer intensity;

    public ExerciseItem(Long muscleId, Integer intensity) {
        this.muscleId = muscleId;
        this.intensity = intensity;
    }

    public Long getMuscleId() {
        return muscleId;
    }

    public Long getType() {
        return muscleId;
    }

    public Integer getAmount() {
        return intensity;
    }

    public Integer getCount() {
        return intensity;
    }

    public Integer getReps() {
        return intensity;
    }

    public Integer getValue() {
        return intensity;
    }

    public Integer getLoad() {
        return intensity;
    }
}
