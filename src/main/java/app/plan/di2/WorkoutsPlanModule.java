/*
 * Holds the recipe for the workout-plan presenter: given the nine dependencies that the component
 * resolves, it constructs a WorkoutDayPresenter. The factory calls it through
 * proxyProvidePresenter, which rejects a null return.
 */
package app.plan.di2;

import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao2;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;

import app.core.PremiumStatus;

import app.workoutday.WorkoutDayPresenter;

import common.CellFocusController;
import schedulers.SchedulerProvider;

public class WorkoutsPlanModule {

    /**
     * Builds a new presenter on every call. Sharing one instance across injections comes from the
     * DoubleCheck wrapper in the component, not from here.
     */
    WorkoutDayPresenter providePresenter(PremiumStatus premiumStatus,
                                         CellFocusController cellFocusController,
                                         SupersetDao supersetDao,
                                         ExtrasupersetDao extrasupersetDao,
                                         ExtraworkoutDao extraworkoutDao,
                                         NutritionPlansDao plansDao,
                                         ExtrasupersetExerciseDao exerciseDao,
                                         HistoryDao2 historyDao2,
                                         SchedulerProvider provider) {

        return new WorkoutDayPresenter(premiumStatus,
                cellFocusController,
                supersetDao,
                extrasupersetDao,
                extraworkoutDao,
                plansDao,
                exerciseDao,
                historyDao2,
                provider);
    }


}
