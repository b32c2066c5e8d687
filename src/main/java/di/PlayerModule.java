/*
 * Supplies the game screen's presenter from four DAOs and a scheduler provider. Nothing is cached
 * here, so whoever calls providePresenter decides whether instances are shared.
 */
package di;

import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import game.GamePresenter;

import schedulers.SchedulerProvider;

/**
 * Keeps no state, so a fresh instance gives the same results as any other.
 */
public class PlayerModule {

    /**
     * Builds a new presenter on every call, passing the arguments through in constructor order.
     */
    GamePresenter providePresenter(CaloriesDao caloriesDao,
                                   WorkoutDayDao workoutDayDao,
                                   CalorieExerciseDao calorieExerciseDao,
                                   HistoryDao2 historyDao2,
                                   SchedulerProvider schedulerProvider) {
        return new GamePresenter(caloriesDao, workoutDayDao, calorieExerciseDao, historyDao2, schedulerProvider);
    }
}
