/*
 * Recipe for a TrainingPresenter: it passes the five dependencies the component resolves straight
 * to the constructor, in the same order, and adds no logic. providePresenter is package-private,
 * so the factory in this package can reach it.
 */
package app.plan.di;

import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.player.TrainingPresenter;
import schedulers.SchedulerProvider;

public class PlanPlayerModule {
  TrainingPresenter providePresenter(CaloriesDao workout,
                                     WorkoutDayDao plan,
                                     CalorieExerciseDao timer, HistoryDao2 sound, SchedulerProvider data) {
    return new TrainingPresenter(workout, plan, timer, sound, data);
  }
}
