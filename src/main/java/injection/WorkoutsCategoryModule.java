/*
 * Builds the workouts category presenter from premium status, a cell focus controller, data access
 * objects for extra workouts, nutrition plans, supersets, workouts, workout exercises and history,
 * and a scheduler provider. WorkoutsCategoryComponent takes each of these from its app component.
 */
package injection;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao2;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import common.CellFocusController;

import melmedor.MelmeDorPresenter;

import schedulers.SchedulerProvider;

public class WorkoutsCategoryModule {

    /**
     * Builds a new presenter on every call, passing the arguments through in constructor order.
     */
    MelmeDorPresenter providePresenter(PremiumStatus premiumStatus,
                                       CellFocusController cellFocusController,
                                       ExtraworkoutDao extraworkoutDao,
                                       NutritionPlansDao nutritionPlansDao,
                                       SupersetDao supersetDao,
                                       WorkoutDao workoutDao,
                                       WorkoutExerciseDao workoutExerciseDao,
                                       HistoryDao2 historyDao2,
                                       SchedulerProvider schedulerProvider) {
        // Each argument has its own distinct type, so a reordering here would fail to compile
        // instead of passing the wrong data.
        return new MelmeDorPresenter(premiumStatus, cellFocusController, extraworkoutDao, nutritionPlansDao,
                supersetDao, workoutDao, workoutExerciseDao, historyDao2, schedulerProvider);
    }
}
