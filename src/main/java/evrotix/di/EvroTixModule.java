/*
 * Creates the PlanPresenter from its seven collaborators; EvroTixProvider calls createEvroTix with
 * values resolved from AppComponent-backed providers.
 */
package evrotix.di;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.plans.PlanPresenter;
import common.CellFocusController;
import schedulers.SchedulerProvider;

public class EvroTixModule {

    /**
     * Arguments pass straight through, in the same order, to the PlanPresenter constructor, and
     * each call creates a new presenter.
     */
    PlanPresenter createEvroTix(PremiumStatus premiumStatus, CellFocusController cellFocusController, ExtraworkoutDao extraworkoutDao, NutritionPlansDao nutritionPlansDao, WorkoutDao workoutDao, WorkoutExerciseDao workoutExerciseDao, SchedulerProvider schedulerProvider) {
        return new PlanPresenter(premiumStatus, cellFocusController, extraworkoutDao, nutritionPlansDao, workoutDao, workoutExerciseDao, schedulerProvider);
    }
}
