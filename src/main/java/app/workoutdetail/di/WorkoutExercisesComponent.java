/*
 * Declares the single entry point that injects a WorkoutExercisesFragment's dependencies.
 */
package app.workoutdetail.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;

public interface WorkoutExercisesComponent {

    void inject(WorkoutExercisesFragment fragment);
}
