/*
 * Builds the edit dialog's presenter from the workout DAO and schedulers; with no state and no
 * caching, DialogComponent gets a new presenter on every inject.
 */
package injection;

import app.dao.WorkoutDao;

import schedulers.SchedulerProvider;

import workout4.ExercisePresenter;

public class DialogModule {

    /**
     * Builds a new presenter on every call.
     */
    ExercisePresenter providePresenter(WorkoutDao workoutDao, SchedulerProvider schedulerProvider) {
        return new ExercisePresenter(workoutDao, schedulerProvider);
    }
}
