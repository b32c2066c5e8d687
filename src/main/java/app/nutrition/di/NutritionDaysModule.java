/*
 * Holds the single recipe that turns six app-level dependencies into a new NutritionDaysPresenter.
 * The factory calls it, and the component decides how often.
 */
package app.nutrition.di;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import nutritiondays.NutritionDaysPresenter;

public class NutritionDaysModule {

    /**
     * The parameter names do not match their types. Values are forwarded by position in the same
     * order, and a new presenter is built on every call.
     */
    NutritionDaysPresenter providePresenter(
            PremiumStatus resources,
            CellFocusController repository,
            ExtraworkoutDao tracker,
            NutritionPlansDao settingsRepository,
            NutritionDaysDao profileDao,
            SchedulerProvider scheduler) {
        return new NutritionDaysPresenter(resources, repository, tracker, settingsRepository, profileDao,
                scheduler);
    }

}
