/*
 * Creates the session detail screen's presenter from the extra-workout and nutrition-plan DAOs;
 * the module keeps no state and caches nothing.
 */
package di;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;
import app.session.detail.SessionDetailPresenter;

public class ScreenModule {

    /**
     * Builds a new presenter on every call.
     */
    SessionDetailPresenter providePresenter(ExtraworkoutDao extraworkoutDao, NutritionPlansDao nutritionPlansDao) {
        return new SessionDetailPresenter(extraworkoutDao, nutritionPlansDao);
    }
}
