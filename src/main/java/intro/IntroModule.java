/*
 * Builds a new WorkoutScreenPresenter from both DAOs and a SchedulerProvider. The method is
 * package-private and is reached through IntroFactory.provideIntro, which rejects a null result.
 */
package intro;

import schedulers.SchedulerProvider;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;

import app.workout.WorkoutScreenPresenter;

public class IntroModule {

    WorkoutScreenPresenter provideIntro(ExtraworkoutDao workoutRepository,
                                        NutritionPlansDao nutritionRepository,
                                        SchedulerProvider provider) {
        return new WorkoutScreenPresenter(workoutRepository, nutritionRepository, provider);
    }
}
