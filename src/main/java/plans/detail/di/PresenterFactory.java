/*
 * Turns five dependency providers and a PlanExercisesModule into a WorkoutListPresenter. get
 * resolves each provider at call time and passes the values through the static getPresenter and
 * providePresenter. These delegate to the module and reject a null result. Nothing is cached here,
 * so every get builds a new presenter and queries each provider again.
 */
package plans.detail.di;

import app.dao.ExerciseDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.presenter.workouts.WorkoutListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class PresenterFactory implements Provider<WorkoutListPresenter> {
  private final PlanExercisesModule module;

  private final Provider<ExtrasupersetDao> trainerProvider;

  private final Provider<ExtrasupersetExerciseDao> workoutRepositoryProvider;

  private final Provider<ExerciseDao> exerciseRepositoryProvider;

  private final Provider<SchedulerProvider> configProvider;

  private final Provider<String> stringProvider;

  /**
   * Stores providers, not values, so dependencies are looked up only when get is called.
   */
  public PresenterFactory(
      PlanExercisesModule module,
      Provider<ExtrasupersetDao> trainerProvider,
      Provider<ExtrasupersetExerciseDao> workoutRepositoryProvider,
      Provider<ExerciseDao> exerciseRepositoryProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<String> stringProvider) {
    this.module = module;
    this.trainerProvider = trainerProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Each call repeats all five lookups and constructs a fresh presenter. The component shares one
   * presenter only by wrapping this factory in DoubleCheck.
   */
  @Override
  public WorkoutListPresenter get() {
    return getPresenter(
        module,
        trainerProvider,
        workoutRepositoryProvider,
        exerciseRepositoryProvider,
        configProvider,
        stringProvider);
  }

  /**
   * Resolves each provider once, in parameter order, then hands the values to providePresenter.
   */
  public static WorkoutListPresenter getPresenter(
      PlanExercisesModule module,
      Provider<ExtrasupersetDao> trainerProvider,
      Provider<ExtrasupersetExerciseDao> workoutRepositoryProvider,
      Provider<ExerciseDao> exerciseRepositoryProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<String> stringProvider) {
    return providePresenter(
        module,
        trainerProvider.get(),
        workoutRepositoryProvider.get(),
        exerciseRepositoryProvider.get(),
        configProvider.get(),
        stringProvider.get());
  }

  public static WorkoutListPresenter providePresenter(
      PlanExercisesModule module,
      ExtrasupersetDao trainer,
      ExtrasupersetExerciseDao workoutRepository,
      ExerciseDao exerciseRepository,
      SchedulerProvider config,
      String string) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.providePresenter(trainer, workoutRepository, exerciseRepository, config, string),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only builds the factory; no provider is called until get.
   */
  public static PresenterFactory create(
      PlanExercisesModule module,
      Provider<ExtrasupersetDao> trainerProvider,
      Provider<ExtrasupersetExerciseDao> workoutRepositoryProvider,
      Provider<ExerciseDao> exerciseRepositoryProvider,
      Provider<SchedulerProvider> configProvider,
      Provider<String> stringProvider) {
    return new PresenterFactory(
        module,
        trainerProvider,
        workoutRepositoryProvider,
        exerciseRepositoryProvider,
        configProvider,
        stringProvider);
  }
}
