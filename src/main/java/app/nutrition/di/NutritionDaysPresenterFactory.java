/*
 * Turns six dependency providers into a NutritionDaysPresenter. get() pulls every dependency from
 * its provider, then delegates construction to the module and rejects a null result. The static
 * methods expose the same path in three steps: create builds the factory, provideInstance resolves
 * the providers, and proxyProvidePresenter calls the module.
 */
package app.nutrition.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import nutritiondays.NutritionDaysPresenter;

/**
 * This factory does not cache anything by itself. Caching comes only from the DoubleCheck wrapper
 * that the component puts around it.
 */
public final class NutritionDaysPresenterFactory implements Provider<NutritionDaysPresenter> {
  private final NutritionDaysModule module;

  private final Provider<PremiumStatus> premiumStatusProvider;

  private final Provider<CellFocusController> cellFocusControllerProvider;

  private final Provider<ExtraworkoutDao> extraworkoutDaoProvider;

  private final Provider<NutritionPlansDao> nutritionPlansDaoProvider;

  private final Provider<NutritionDaysDao> nutritionDaysDaoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the module and providers as given without checking them. A null here only shows up when
   * get() is first called.
   */
  public NutritionDaysPresenterFactory(
      NutritionDaysModule module,
      Provider<PremiumStatus> premiumStatusProvider,
      Provider<CellFocusController> cellFocusControllerProvider,
      Provider<ExtraworkoutDao> extraworkoutDaoProvider,
      Provider<NutritionPlansDao> nutritionPlansDaoProvider,
      Provider<NutritionDaysDao> nutritionDaysDaoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.premiumStatusProvider = premiumStatusProvider;
    this.cellFocusControllerProvider = cellFocusControllerProvider;
    this.extraworkoutDaoProvider = extraworkoutDaoProvider;
    this.nutritionPlansDaoProvider = nutritionPlansDaoProvider;
    this.nutritionDaysDaoProvider = nutritionDaysDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call resolves every provider again and builds a new presenter.
   */
  @Override
  public NutritionDaysPresenter get() {
    return provideInstance(
        module,
        premiumStatusProvider,
        cellFocusControllerProvider,
        extraworkoutDaoProvider,
        nutritionPlansDaoProvider,
        nutritionDaysDaoProvider,
        schedulerProvider);
  }

  /**
   * Providers are queried in argument order, from premium status through schedulers. If one of
   * them throws, no presenter is built and the later providers are not queried.
   */
  public static NutritionDaysPresenter provideInstance(
      NutritionDaysModule module,
      Provider<PremiumStatus> premiumStatusProvider,
      Provider<CellFocusController> cellFocusControllerProvider,
      Provider<ExtraworkoutDao> extraworkoutDaoProvider,
      Provider<NutritionPlansDao> nutritionPlansDaoProvider,
      Provider<NutritionDaysDao> nutritionDaysDaoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return proxyProvidePresenter(
        module,
        premiumStatusProvider.get(),
        cellFocusControllerProvider.get(),
        extraworkoutDaoProvider.get(),
        nutritionPlansDaoProvider.get(),
        nutritionDaysDaoProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Calls the module's providePresenter with the arguments in the same order. If that method
   * returns null, checkNotNull throws a NullPointerException with the quoted message.
   */
  public static NutritionDaysPresenter proxyProvidePresenter(
      NutritionDaysModule instance,
      PremiumStatus resources,
      CellFocusController repository,
      ExtraworkoutDao tracker,
      NutritionPlansDao settingsRepository,
      NutritionDaysDao profileDao,
      SchedulerProvider scheduler) {
    return Preconditions.checkNotNull(
        instance.providePresenter(
            resources, repository, tracker, settingsRepository, profileDao, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as calling the constructor. The component calls this method when it wires up its
   * presenter.
   */
  public static NutritionDaysPresenterFactory create(
      NutritionDaysModule module,
      Provider<PremiumStatus> premiumStatusProvider,
      Provider<CellFocusController> cellFocusControllerProvider,
      Provider<ExtraworkoutDao> extraworkoutDaoProvider,
      Provider<NutritionPlansDao> nutritionPlansDaoProvider,
      Provider<NutritionDaysDao> nutritionDaysDaoProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new NutritionDaysPresenterFactory(
        module,
        premiumStatusProvider,
        cellFocusControllerProvider,
        extraworkoutDaoProvider,
        nutritionPlansDaoProvider,
        nutritionDaysDaoProvider,
        schedulerProvider);
  }
}
