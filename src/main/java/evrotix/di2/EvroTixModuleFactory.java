/*
 * Supplies a ListPresenter by resolving five dependencies from their providers and passing them,
 * in a fixed order, to EvroTixModule.createInteractor. get() forwards to resolveInteractor, which
 * calls every provider's get() and then provideInteractor, which rejects a null result with a
 * NullPointerException. Each call builds a new presenter. EvroTixComponentImpl gets
 * single-instance behaviour by wrapping this factory in DoubleCheck.
 */
package evrotix.di2;

import app.dao.ExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import presenter.ListPresenter;

import schedulers.SchedulerProvider;

public final class EvroTixModuleFactory implements Provider {
    private final EvroTixModule module;

    private final Provider<WorkoutDao> workoutProvider;

    /**
     * Holds the WorkoutExerciseDao provider, whose value goes second to createInteractor.
     */
    private final Provider<WorkoutExerciseDao> viewProvider;

    private final Provider<ExerciseDao> configProvider;

    private final Provider<HistoryDao2> dataProvider;

    private final Provider<SchedulerProvider> serviceProvider;

    public EvroTixModuleFactory(
            EvroTixModule module,
            Provider<WorkoutDao> workoutProvider,
            Provider<WorkoutExerciseDao> viewProvider,
            Provider<ExerciseDao> configProvider,
            Provider<HistoryDao2> dataProvider,
            Provider<SchedulerProvider> serviceProvider) {
        this.module = module;
        this.workoutProvider = workoutProvider;
        this.viewProvider = viewProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ListPresenter resolveInteractor(
            EvroTixModule module,
            Provider<WorkoutDao> workoutProvider,
            Provider<WorkoutExerciseDao> viewProvider,
            Provider<ExerciseDao> configProvider,
            Provider<HistoryDao2> dataProvider,
            Provider<SchedulerProvider> serviceProvider) {
        // Provider results are taken left to right and passed straight through, so the workout
        // provider is queried first and the service provider last.
        return provideInteractor(module, workoutProvider.get(), viewProvider.get(), configProvider.get(), dataProvider.get(), serviceProvider.get());
    }

    public static ListPresenter provideInteractor(
            EvroTixModule module,
            WorkoutDao workoutDao,
            WorkoutExerciseDao workoutExerciseDao,
            ExerciseDao exerciseDao,
            HistoryDao2 historyDao,
            SchedulerProvider schedulerProvider) {
        // A null from the module fails here with this message instead of reaching the fragment.
        return Preconditions.checkNotNull(module.createInteractor(workoutDao, workoutExerciseDao, exerciseDao, historyDao, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by EvroTixComponentImpl.initialize; it does the same as calling the
     * constructor.
     */
    public static EvroTixModuleFactory create(
            EvroTixModule module,
            Provider<WorkoutDao> workoutProvider,
            Provider<WorkoutExerciseDao> viewProvider,
            Provider<ExerciseDao> configProvider,
            Provider<HistoryDao2> dataProvider,
            Provider<SchedulerProvider> serviceProvider) {
        return new EvroTixModuleFactory(module, workoutProvider, viewProvider, configProvider, dataProvider, serviceProvider);
    }

    @Override
    public ListPresenter get() {
        return resolveInteractor(module, workoutProvider, viewProvider, configProvider, dataProvider, serviceProvider);
    }
}
