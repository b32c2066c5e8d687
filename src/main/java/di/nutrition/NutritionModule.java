/*
 * Builds the workout-detail presenter from a meal DAO, a meal-plan DAO and a scheduler provider,
 * and the generated factory calls it on each provision.
 */
package di.nutrition;

import app.dao.MealDao;
import app.dao.MealPlanDao;
import schedulers.SchedulerProvider;
import workoutdetail.presenter.WorkoutDetailPresenter;

public class NutritionModule {

    WorkoutDetailPresenter createViewModel(MealDao dao,
                                       MealPlanDao nutrition_settings,
                                       SchedulerProvider schedulers) {
        return new WorkoutDetailPresenter(dao, nutrition_settings, schedulers);
    }

}
