/*
 * Produces a WorkoutScreenPresenter from an IntroModule and three providers. get resolves each
 * provider at call time and passes the values through provideFromProviders to provideIntro, which
 * delegates to the module and rejects a null result. Nothing is cached, so every get builds a new
 * presenter; IntroComponent wraps the factory in DoubleCheck to keep a single instance.
 */
package intro;

import schedulers.SchedulerProvider;

import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.workout.WorkoutScreenPresenter;

public final class IntroFactory implements Provider<WorkoutScreenPresenter> {

  private final IntroModule introModule;
  private final Provider<ExtraworkoutDao> workoutDaoProvider;
  private final Provider<NutritionPlansDao> nutritionPlansDaoProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public IntroFactory(IntroModule module, Provider<ExtraworkoutDao> workoutDaoProvider,
                      Provider<NutritionPlansDao> nutritionPlansDaoProvider,
                      Provider<SchedulerProvider> schedulerProvider) {
    introModule = module;
    this.workoutDaoProvider = workoutDaoProvider;
    this.nutritionPlansDaoProvider = nutritionPlansDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Calls each provider's get exactly once, in this order: workout DAO, nutrition plans DAO,
   * schedulers.
   */
  public static WorkoutScreenPresenter provideFromProviders(IntroModule module,
                                                            Provider<ExtraworkoutDao> workoutDaoProvider,
                                                            Provider<NutritionPlansDao> nutritionPlansDaoProvider,
                                                            Provider<SchedulerProvider> schedulerProvider) {
    return provideIntro(module, workoutDaoProvider.get(), nutritionPlansDaoProvider.get(), schedulerProvider.get());
  }

  public static WorkoutScreenPresenter provideIntro(IntroModule module, ExtraworkoutDao workoutDao,
                                                    NutritionPlansDao nutritionPlansDao,
                                                    SchedulerProvider schedulers) {
    // A null from IntroModule.provideIntro becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIntro(workoutDao, nutritionPlansDao, schedulers),
      "Cannot return null from a non-@Nullable " +
      "@Provides method");
  }

  /**
   * The static entry point that IntroComponent uses. It only stores the arguments; none of the
   * providers is read yet.
   */
  public static IntroFactory create(IntroModule module, Provider<ExtraworkoutDao> workoutDaoProvider,
                                    Provider<NutritionPlansDao> nutritionPlansDaoProvider,
                                    Provider<SchedulerProvider> schedulerProvider) {
    return new IntroFactory(module, workoutDaoProvider, nutritionPlansDaoProvider, schedulerProvider);
  }

  @Override
  public WorkoutScreenPresenter get() {
    // Uses the fields set at construction, so the same module and providers serve every call.
    return provideFromProviders(introModule, workoutDaoProvider, nutritionPlansDaoProvider, schedulerProvider);
  }
}
