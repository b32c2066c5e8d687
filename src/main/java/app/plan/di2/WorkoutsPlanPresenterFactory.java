/*
 * Turns the module's presenter recipe into a Provider. create stores the module and nine
 * dependency providers. get passes them to provideInstance, which resolves each provider and calls
 * proxyProvidePresenter; that method invokes WorkoutsPlanModule.providePresenter and rejects a
 * null result. Every get therefore builds a new WorkoutDayPresenter and queries all nine providers
 * again. The static entry points let callers build a presenter from providers or from ready
 * objects without a factory instance.
 */
package app.plan.di2;

import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.dao.ExtraworkoutDao;
import app.dao.HistoryDao2;
import app.dao.NutritionPlansDao;
import app.dao.SupersetDao;

import app.core.PremiumStatus;

import app.workoutday.WorkoutDayPresenter;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkoutsPlanPresenterFactory implements Provider<WorkoutDayPresenter> {
    /**
     * The module's providePresenter does the construction. The module is not null-checked here, so
     * a null module only fails once get is called.
     */
    private final WorkoutsPlanModule module;

    private final Provider<PremiumStatus> premiumStatusProvider;

    private final Provider<CellFocusController> cellFocusControllerProvider;

    private final Provider<SupersetDao> supersetDaoProvider;

    private final Provider<ExtrasupersetDao> extrasupersetDaoProvider;

    private final Provider<ExtraworkoutDao> extraworkoutDaoProvider;

    private final Provider<NutritionPlansDao> plansDaoProvider;

    private final Provider<ExtrasupersetExerciseDao> exerciseDaoProvider;

    private final Provider<HistoryDao2> historyDao2Provider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Only stores references. Nothing is resolved until get, so the dependencies can be supplied
     * lazily.
     */
    public WorkoutsPlanPresenterFactory(
            WorkoutsPlanModule module,
            Provider<PremiumStatus> premiumStatusProvider,
            Provider<CellFocusController> cellFocusControllerProvider,
            Provider<SupersetDao> supersetDaoProvider,
            Provider<ExtrasupersetDao> extrasupersetDaoProvider,
            Provider<ExtraworkoutDao> extraworkoutDaoProvider,
            Provider<NutritionPlansDao> plansDaoProvider,
            Provider<ExtrasupersetExerciseDao> exerciseDaoProvider,
            Provider<HistoryDao2> historyDao2Provider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.premiumStatusProvider = premiumStatusProvider;
        this.cellFocusControllerProvider = cellFocusControllerProvider;
        this.supersetDaoProvider = supersetDaoProvider;
        this.extrasupersetDaoProvider = extrasupersetDaoProvider;
        this.extraworkoutDaoProvider = extraworkoutDaoProvider;
        this.plansDaoProvider = plansDaoProvider;
        this.exerciseDaoProvider = exerciseDaoProvider;
        this.historyDao2Provider = historyDao2Provider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    /**
     * Resolves the providers left to right, from premium status through scheduler provider, then
     * delegates. If any provider's get throws, no presenter is built and the exception propagates.
     */
    public static WorkoutDayPresenter provideInstance(
            WorkoutsPlanModule module,
            Provider<PremiumStatus> premiumStatusProvider,
            Provider<CellFocusController> cellFocusControllerProvider,
            Provider<SupersetDao> supersetDaoProvider,
            Provider<ExtrasupersetDao> extrasupersetDaoProvider,
            Provider<ExtraworkoutDao> extraworkoutDaoProvider,
            Provider<NutritionPlansDao> plansDaoProvider,
            Provider<ExtrasupersetExerciseDao> exerciseDaoProvider,
            Provider<HistoryDao2> historyDao2Provider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return proxyProvidePresenter(
                module,
                premiumStatusProvider.get(),
                cellFocusControllerProvider.get(),
                supersetDaoProvider.get(),
                extrasupersetDaoProvider.get(),
                extraworkoutDaoProvider.get(),
                plansDaoProvider.get(),
                exerciseDaoProvider.get(),
                historyDao2Provider.get(),
                schedulerProviderProvider.get());
    }

    /** Proxies {@link WorkoutsPlanModule#providePresenter(PremiumStatus, CellFocusController, SupersetDao, ExtrasupersetDao, ExtraworkoutDao, NutritionPlansDao, ExtrasupersetExerciseDao, HistoryDao2, SchedulerProvider)}. */
    public static WorkoutDayPresenter proxyProvidePresenter(
            WorkoutsPlanModule instance,
            PremiumStatus premiumStatus,
            CellFocusController cellFocusController,
            SupersetDao supersetDao,
            ExtrasupersetDao extrasupersetDao,
            ExtraworkoutDao extraworkoutDao,
            NutritionPlansDao plansDao,
            ExtrasupersetExerciseDao exerciseDao,
            HistoryDao2 historyDao2,
            SchedulerProvider provider) {
        // A null presenter becomes a NullPointerException with this message; the arguments
        // themselves pass through unchecked.
        return Preconditions.checkNotNull(
                instance.providePresenter(
                        premiumStatus,
                        cellFocusController,
                        supersetDao,
                        extrasupersetDao,
                        extraworkoutDao,
                        plansDao,
                        exerciseDao,
                        historyDao2,
                        provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the public constructor and adds no validation.
     */
    public static WorkoutsPlanPresenterFactory create(
            WorkoutsPlanModule module,
            Provider<PremiumStatus> premiumStatusProvider,
            Provider<CellFocusController> cellFocusControllerProvider,
            Provider<SupersetDao> supersetDaoProvider,
            Provider<ExtrasupersetDao> extrasupersetDaoProvider,
            Provider<ExtraworkoutDao> extraworkoutDaoProvider,
            Provider<NutritionPlansDao> plansDaoProvider,
            Provider<ExtrasupersetExerciseDao> exerciseDaoProvider,
            Provider<HistoryDao2> historyDao2Provider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new WorkoutsPlanPresenterFactory(
                module,
                premiumStatusProvider,
                cellFocusControllerProvider,
                supersetDaoProvider,
                extrasupersetDaoProvider,
                extraworkoutDaoProvider,
                plansDaoProvider,
                exerciseDaoProvider,
                historyDao2Provider,
                schedulerProviderProvider);
    }

    /**
     * Not memoized: each call creates a new presenter, and the component wraps this factory in
     * DoubleCheck to keep one per component.
     */
    @Override
    public WorkoutDayPresenter get() {
        return provideInstance(
                module,
                premiumStatusProvider,
                cellFocusControllerProvider,
                supersetDaoProvider,
                extrasupersetDaoProvider,
                extraworkoutDaoProvider,
                plansDaoProvider,
                exerciseDaoProvider,
                historyDao2Provider,
                schedulerProviderProvider);
    }
}
