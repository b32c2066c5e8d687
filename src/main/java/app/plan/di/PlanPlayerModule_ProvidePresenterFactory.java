/*
 * Provider that builds a TrainingPresenter from five dependency providers. get delegates to
 * provideInstance, which calls each provider's get() in parameter order. It then calls
 * proxyProvidePresenter, which invokes PlanPlayerModule.providePresenter and rejects a null
 * result. Nothing is cached here, so each get() creates a new presenter; PlanPlayerComponent wraps
 * this factory in DoubleCheck to obtain a single one.
 */
package app.plan.di;

import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.player.TrainingPresenter;
import schedulers.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PlanPlayerModule_ProvidePresenterFactory implements Provider<TrainingPresenter> {
  private final PlanPlayerModule module;

  private final Provider<CaloriesDao> workoutProvider;

  /**
   * Supplies the WorkoutDayDao, which becomes the module's plan argument.
   */
  private final Provider<WorkoutDayDao> presenterProvider;

  private final Provider<CalorieExerciseDao> timerProvider;

  private final Provider<HistoryDao2> soundProvider;

  private final Provider<SchedulerProvider> dataProvider;

  public PlanPlayerModule_ProvidePresenterFactory(
      PlanPlayerModule module,
      Provider<CaloriesDao> workoutProvider,
      Provider<WorkoutDayDao> presenterProvider,
      Provider<CalorieExerciseDao> timerProvider,
      Provider<HistoryDao2> soundProvider,
      Provider<SchedulerProvider> dataProvider) {
    this.module = module;
    this.workoutProvider = workoutProvider;
    this.presenterProvider = presenterProvider;
    this.timerProvider = timerProvider;
    this.soundProvider = soundProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public TrainingPresenter get() {
    return provideInstance(module, workoutProvider, presenterProvider, timerProvider, soundProvider, dataProvider);
  }

  public static PlanPlayerModule_ProvidePresenterFactory create(
      PlanPlayerModule module,
      Provider<CaloriesDao> workoutProvider,
      Provider<WorkoutDayDao> presenterProvider,
      Provider<CalorieExerciseDao> timerProvider,
      Provider<HistoryDao2> soundProvider,
      Provider<SchedulerProvider> dataProvider) {
    return new PlanPlayerModule_ProvidePresenterFactory(module, workoutProvider, presenterProvider, timerProvider, soundProvider, dataProvider);
  }

  public static TrainingPresenter provideInstance(
      PlanPlayerModule module,
      Provider<CaloriesDao> workoutProvider,
      Provider<WorkoutDayDao> presenterProvider,
      Provider<CalorieExerciseDao> timerProvider,
      Provider<HistoryDao2> soundProvider,
      Provider<SchedulerProvider> dataProvider) {
    // Dependencies are fetched at every call. With the component's providers, each get() is a new
    // AppComponent lookup, and a null there throws before providePresenter runs.
    return proxyProvidePresenter(module, workoutProvider.get(), presenterProvider.get(), timerProvider.get(), soundProvider.get(), dataProvider.get());
  }

  public static TrainingPresenter proxyProvidePresenter(PlanPlayerModule instance,
      CaloriesDao workout, WorkoutDayDao plan, CalorieExerciseDao timer, HistoryDao2 sound,
      SchedulerProvider data) {
    // A null from providePresenter becomes a NullPointerException with this message.
    // PlanPlayerModule as shown returns a new TrainingPresenter, so this check does not fire with
    // it.
    return Preconditions.checkNotNull(instance.providePresenter(workout, plan, timer, sound, data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
