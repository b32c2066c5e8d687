/*
 * Supplies the preview's WorkoutListPresenter from a DAO and a scheduler provider. It keeps no
 * state, so the default instance the component creates behaves like a supplied one.
 */
package workoutpreview;

import app.dao.ExerciseDao;

import schedulers.SchedulerProvider;

import workoutlist.WorkoutListPresenter;

public class WorkoutPreviewModule {

    /**
     * Builds a new presenter on every call.
     */
    WorkoutListPresenter providePresenter(ExerciseDao exerciseDao, SchedulerProvider schedulerProvider) {
        return new WorkoutListPresenter(exerciseDao, schedulerProvider);
    }
}
