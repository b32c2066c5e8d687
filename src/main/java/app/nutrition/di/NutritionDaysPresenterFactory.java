package app.nutrition.di;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;

import common.CellFocusController;
import common.SchedulerProvider;

import nutritiondays.NutritionDaysPresenter;

/**
 * Creates a new NutritionDaysPresenter on each get call. It does this by asking each dependency
 * provider for its value and passing the results to the module.
 */
public final class NutritionDaysPresenterFactory implements km.a_2<NutritionDaysPresenter> {
  private final NutritionDaysModule module;

  private final km.a_2<PremiumStatus> premiumStatusProvider;

  private final km.a_2<CellFocusController> cellFocusControllerProvider;

  private final km.a_2<ExtraworkoutDao> extraworkoutDaoProvider;

  private final km.a_2<NutritionPlansDao> nutritionPlansDaoProvider;

  private final km.a_2<NutritionDaysDao> nutritionDaysDaoProvider;

  private final km.a_2<SchedulerProvider> schedulerProvider;

  public NutritionDaysPresenterFactory(
      NutritionDaysModule module,
      km.a_2<PremiumStatus> premiumStatusProvider,
      km.a_2<CellFocusController> cellFocusControllerProvider,
      km.a_2<ExtraworkoutDao> extraworkoutDaoProvider,
      km.a_2<NutritionPlansDao> nutritionPlansDaoProvider,
      km.a_2<NutritionDaysDao> nutritionDaysDaoProvider,
      km.a_2<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.premiumStatusProvider = premiumStatusProvider;
    this.cellFocusControllerProvider = cellFocusControllerProvider;
    this.extraworkoutDaoProvider = extraworkoutDaoProvider;
    this.nutritionPlansDaoProvider = nutritionPlansDaoProvider;
    this.nutritionDaysDaoProvider = nutritionDaysDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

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
   * Resolves all six providers eagerly, in argument order, before the module is called.
   */
  public static NutritionDaysPresenter provideInstance(
      NutritionDaysModule module,
      km.a_2<PremiumStatus> premiumStatusProvider,
      km.a_2<CellFocusController> cellFocusControllerProvider,
      km.a_2<ExtraworkoutDao> extraworkoutDaoProvider,
      km.a_2<NutritionPlansDao> nutritionPlansDaoProvider,
      km.a_2<NutritionDaysDao> nutritionDaysDaoProvider,
      km.a_2<SchedulerProvider> schedulerProvider) {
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
   * Passes the dependencies straight to the module. The argument order must match
   * NutritionDaysModule.providePresenter.
   */
  public static NutritionDaysPresenter proxyProvidePresenter(
      NutritionDaysModule instance,
      PremiumStatus resources,
      CellFocusController repository,
      ExtraworkoutDao tracker,
      NutritionPlansDao settingsRepository,
      NutritionDaysDao profileDao,
      SchedulerProvider scheduler) {
    return gl.b_2.c(
        instance.providePresenter(
            resources, repository, tracker, settingsRepository, profileDao, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory so that the component can build this factory without touching the constructor.
   */
  public static NutritionDaysPresenterFactory create(
      NutritionDaysModule module,
      km.a_2<PremiumStatus> premiumStatusProvider,
      km.a_2<CellFocusController> cellFocusControllerProvider,
      km.a_2<ExtraworkoutDao> extraworkoutDaoProvider,
      km.a_2<NutritionPlansDao> nutritionPlansDaoProvider,
      km.a_2<NutritionDaysDao> nutritionDaysDaoProvider,
      km.a_2<SchedulerProvider> schedulerProvider) {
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
