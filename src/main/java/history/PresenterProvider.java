/*
 * A Provider for ExerciseListPresenter. It keeps the factory and four dependency providers, and
 * each get pulls one value from every dependency provider, then asks
 * HistoryPresenterFactory.create for a presenter. Caching is left to the caller:
 * DaggerMuscleHistoryInfoComponent wraps it in DoubleCheck.
 */
package history;

import app.dao.CaloriesDao;
import app.dao.ExerciseDao;
import app.dao.WorkoutDayDao;
import app.bradetix.presenter.ExerciseListPresenter;
import schedulers.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<ExerciseListPresenter> {
    private final HistoryPresenterFactory module;

    private final Provider<CaloriesDao> apiProvider;

    private final Provider<ExerciseDao> repositoryProvider;

    private final Provider<WorkoutDayDao> resourcesProvider;

    private final Provider<SchedulerProvider> workoutProvider;

    public PresenterProvider(
            HistoryPresenterFactory module,
            Provider<CaloriesDao> apiProvider,
            Provider<ExerciseDao> repositoryProvider,
            Provider<WorkoutDayDao> resourcesProvider,
            Provider<SchedulerProvider> workoutProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.workoutProvider = workoutProvider;
    }

    /**
     * Resolves dependencies eagerly in argument order: calories, exercise, workout day, scheduler.
     * A provider that throws stops the chain before the factory is called.
     */
    public static ExerciseListPresenter provideInstance(
            HistoryPresenterFactory module,
            Provider<CaloriesDao> apiProvider,
            Provider<ExerciseDao> repositoryProvider,
            Provider<WorkoutDayDao> resourcesProvider,
            Provider<SchedulerProvider> workoutProvider) {
        return providePresenter(
                module,
                apiProvider.get(),
                repositoryProvider.get(),
                resourcesProvider.get(),
                workoutProvider.get());
    }

    public static ExerciseListPresenter providePresenter(
            HistoryPresenterFactory instance,
            CaloriesDao api,
            ExerciseDao repository,
            WorkoutDayDao resources,
            SchedulerProvider scheduler) {
        return Preconditions.checkNotNull(
                instance.create(api, repository, resources, scheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the given references; nothing is resolved until get is called.
     */
    public static PresenterProvider create(
            HistoryPresenterFactory module,
            Provider<CaloriesDao> apiProvider,
            Provider<ExerciseDao> repositoryProvider,
            Provider<WorkoutDayDao> resourcesProvider,
            Provider<SchedulerProvider> workoutProvider) {
        return new PresenterProvider(
                module, apiProvider, repositoryProvider, resourcesProvider, workoutProvider);
    }

    /**
     * Without an outer cache, each call builds a new presenter with freshly fetched dependencies.
     */
    public ExerciseListPresenter get() {
        return provideInstance(module, apiProvider, repositoryProvider, resourcesProvider, workoutProvider);
    }
}
