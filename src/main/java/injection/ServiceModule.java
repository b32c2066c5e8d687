/*
 * Builds a PlayerPresenter from the five data and scheduler dependencies passed to it.
 */
package injection;

import app.dao.CaloriesDao;
import app.dao.CalorieExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import schedulers.SchedulerProvider;

import app.exercise.PlayerPresenter;

public class ServiceModule {
    /**
     * Package-private, so only code in this package, such as ServiceFactory, can call it.
     */
    PlayerPresenter provideService(CaloriesDao caloriesDao,
                                   WorkoutDayDao updateExercise,
                                   CalorieExerciseDao calorieExerciseDao,
                                   HistoryDao2 appExecutors,
                                   SchedulerProvider schedulerProvider
    ) {

        return new PlayerPresenter(caloriesDao, updateExercise, calorieExerciseDao,  appExecutors, schedulerProvider);
    }
}
