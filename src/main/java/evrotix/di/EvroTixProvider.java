/*
 * Creates a PlanPresenter by resolving seven Provider dependencies and passing them to
 * EvroTixModule.createEvroTix. create builds the factory, get resolves every provider anew through
 * provideEvroTix, and proxyProvideEvroTix makes the module call and rejects a null result. No
 * caching happens here; EvroTixComponent wraps the factory with DoubleCheck to get one instance
 * per component.
 */
package evrotix.di;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.plans.PlanPresenter;
import common.CellFocusController;
import schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EvroTixProvider implements Provider<PlanPresenter> {
  private final EvroTixModule module;

  /**
   * Supplies the PremiumStatus argument, the first one after the module in createEvroTix; each
   * later field keeps its own constructor slot, whatever its name.
   */
  private final Provider<PremiumStatus> schedulersProvider;

  private final Provider<CellFocusController> repositoryProvider;

  private final Provider<ExtraworkoutDao> readerProvider;

  private final Provider<NutritionPlansDao> settingsProvider;

  private final Provider<WorkoutDao> exerciseProvider;

  private final Provider<WorkoutExerciseDao> clockProvider;

  private final Provider<SchedulerProvider> workoutSourceProvider;

  public EvroTixProvider(
      EvroTixModule module,
      Provider<PremiumStatus> schedulersProvider,
      Provider<CellFocusController> repositoryProvider,
      Provider<ExtraworkoutDao> readerProvider,
      Provider<NutritionPlansDao> settingsProvider,
      Provider<WorkoutDao> exerciseProvider,
      Provider<WorkoutExerciseDao> clockProvider,
      Provider<SchedulerProvider> workoutSourceProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.readerProvider = readerProvider;
    this.settingsProvider = settingsProvider;
    this.exerciseProvider = exerciseProvider;
    this.clockProvider = clockProvider;
    this.workoutSourceProvider = workoutSourceProvider;
  }

  @Override
  public PlanPresenter get() {
    // Each call resolves all seven providers again and builds a new presenter.
    return provideEvroTix(module, schedulersProvider, repositoryProvider, readerProvider, settingsProvider, exerciseProvider, clockProvider, workoutSourceProvider);
  }

  public static PlanPresenter provideEvroTix(
      EvroTixModule module,
      Provider<PremiumStatus> schedulersProvider,
      Provider<CellFocusController> repositoryProvider,
      Provider<ExtraworkoutDao> readerProvider,
      Provider<NutritionPlansDao> settingsProvider,
      Provider<WorkoutDao> exerciseProvider,
      Provider<WorkoutExerciseDao> clockProvider,
      Provider<SchedulerProvider> workoutSourceProvider) {
    // Providers are resolved left to right, so with the adapters EvroTixComponent passes, a null
    // from an earlier AppComponent accessor fails before later ones are consulted; the values keep
    // the parameter order createEvroTix expects.
    return proxyProvideEvroTix(module, schedulersProvider.get(), repositoryProvider.get(), readerProvider.get(), settingsProvider.get(), exerciseProvider.get(), clockProvider.get(), workoutSourceProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is resolved until get.
   */
  public static EvroTixProvider create(
      EvroTixModule module,
      Provider<PremiumStatus> schedulersProvider,
      Provider<CellFocusController> repositoryProvider,
      Provider<ExtraworkoutDao> readerProvider,
      Provider<NutritionPlansDao> settingsProvider,
      Provider<WorkoutDao> exerciseProvider,
      Provider<WorkoutExerciseDao> clockProvider,
      Provider<SchedulerProvider> workoutSourceProvider) {
    return new EvroTixProvider(module, schedulersProvider, repositoryProvider, readerProvider, settingsProvider, exerciseProvider, clockProvider, workoutSourceProvider);
  }

  public static PlanPresenter proxyProvideEvroTix(
      EvroTixModule instance,
      PremiumStatus schedulers,
      CellFocusController repository,
      ExtraworkoutDao reader,
      NutritionPlansDao settings,
      WorkoutDao exercise,
      WorkoutExerciseDao clock,
      SchedulerProvider workoutSource) {
    // A null return from createEvroTix becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.createEvroTix(schedulers, repository, reader, settings, exercise, clock, workoutSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
