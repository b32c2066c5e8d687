/*
 * Builds the WorkoutListPresenter from five injected dependencies. Each call creates a new
 * presenter, so any sharing comes from the memoizing provider that wraps PresenterFactory.
 */
package plans.detail.di;

import app.dao.ExerciseDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.presenter.workouts.WorkoutListPresenter;

import schedulers.SchedulerProvider;

public class PlanExercisesModule {

    WorkoutListPresenter providePresenter(ExtrasupersetDao trainer, ExtrasupersetExerciseDao workoutRepository, ExerciseDao exerciseRepository, SchedulerProvider config, String appId) {
        return new WorkoutListPresenter(trainer, workoutRepository, exerciseRepository, config, appId);
    }
}
