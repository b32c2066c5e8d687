/*
 * Builds a PathPresenter from three DAOs, a SchedulerProvider and an id string, passing them
 * unchanged and in order; SessionFactory calls createSession.
 */
package app.workoutdetail.di;

import path.PathPresenter;

import app.dao.ExerciseDao;
import app.dao.SupersetDao;
import app.dao.WorkoutExerciseDao;

import schedulers.SchedulerProvider;

public class WorkoutModule {

    PathPresenter createSession(
            SupersetDao supersetDao,
            WorkoutExerciseDao workoutExerciseDao,
            ExerciseDao exerciseDao,
            SchedulerProvider schedulerProv,
            String appId) {
        return new PathPresenter(supersetDao, workoutExerciseDao, exerciseDao, schedulerProv, appId);
    }
}
