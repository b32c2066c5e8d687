/*
 * Builds a new ExerciseListPresenter from the three DAOs and the scheduler provider it is given;
 * PresenterProvider calls create and rejects a null result.
 */
package history;

import app.dao.CaloriesDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDayDao;
import app.bradetix.presenter.ExerciseListPresenter;
import schedulers.SchedulerProvider;

public class HistoryPresenterFactory {

    ExerciseListPresenter create(
            CaloriesDao caloriesDao,
            ExerciseDao exerciseDao,
            WorkoutDayDao workoutDayDao,
            SchedulerProvider schedulerProvider) {
        return new ExerciseListPresenter(caloriesDao, exerciseDao, workoutDayDao, schedulerProvider);
    }
}
