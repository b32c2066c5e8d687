/*
 * Lets the exercise list call onExerciseClick while implementers write only onExerciseClicked; the
 * position passes through unchanged.
 */
package exercise;

/**
 * Told which row of a workout's exercise list was tapped.
 */
public interface ExerciseClickListener {
    void onExerciseClicked(int position);

    /**
     * The exercise list's name for onExerciseClicked.
     */
    default void onExerciseClick(int position) {
        onExerciseClicked(position);
    }
}
