/*
 * Builds the ListPresenter for the EvroTix detail screen from four DAOs and a SchedulerProvider,
 * returning a new instance on each call. It holds no state, so a default instance is enough.
 */
package evrotix.di2;

import app.dao.ExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import presenter.ListPresenter;

import schedulers.SchedulerProvider;

public class EvroTixModule {

    ListPresenter createInteractor(WorkoutDao workoutDao, WorkoutExerciseDao workoutExerciseDao,
                                   ExerciseDao exerciseDao,
                                   HistoryDao2 historyDao, SchedulerProvider schedulerProvider) {
        // Arguments keep their parameter order. The five types differ, so a misordered call fails
        // to compile.
        return new ListPresenter(workoutDao, workoutExerciseDao, exerciseDao,
                historyDao, schedulerProvider);
    }

}
