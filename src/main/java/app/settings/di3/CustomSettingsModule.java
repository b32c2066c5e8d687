/*
 * Module whose provider method builds a new RepCounterPresenter from the three DAOs, the scheduler
 * provider and the app id, passed in that order.
 */
package app.settings.di3;

import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import app.reps.RepCounterPresenter;

import schedulers.SchedulerProvider;

public class CustomSettingsModule {

    /**
     * Builds a fresh instance per call; any caching happens in the caller.
     */
    RepCounterPresenter providePresenter(WorkoutDao workoutRepository,
                                         WorkoutExerciseDao planRepository,
                                         ExerciseDao exerciseSource,
                                         SchedulerProvider schedulers,
                                         String appId) {
        return new RepCounterPresenter(workoutRepository, planRepository, exerciseSource, schedulers,appId);
    }
}
