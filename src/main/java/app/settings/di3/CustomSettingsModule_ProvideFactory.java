/*
 * Provider that builds a RepCounterPresenter through CustomSettingsModule. get() resolves each
 * dependency provider and passes the results to proxyProvide, which calls providePresenter and
 * rejects a null result. The static create and provideInstance methods let callers wire or invoke
 * the factory without holding their own instance.
 */
package app.settings.di3;

import app.dao.ExerciseDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.reps.RepCounterPresenter;

import schedulers.SchedulerProvider;

public final class CustomSettingsModule_ProvideFactory implements Provider<RepCounterPresenter> {
    private final CustomSettingsModule module;

    private final Provider<WorkoutDao> wProvider;

    private final Provider<WorkoutExerciseDao> vProvider;

    private final Provider<ExerciseDao> fProvider;

    private final Provider<SchedulerProvider> eProvider;

    private final Provider<String> stringProvider;

    public CustomSettingsModule_ProvideFactory(
            CustomSettingsModule module, Provider<WorkoutDao> wProvider, Provider<WorkoutExerciseDao> vProvider, Provider<ExerciseDao> fProvider, Provider<SchedulerProvider> eProvider, Provider<String> stringProvider) {
        this.module = module;
        this.wProvider = wProvider;
        this.vProvider = vProvider;
        this.fProvider = fProvider;
        this.eProvider = eProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public RepCounterPresenter get() {
        // Each call resolves all five dependency providers again and asks the module for a new
        // presenter.
        return provideInstance(module, wProvider, vProvider, fProvider, eProvider, stringProvider);
    }

    public static RepCounterPresenter provideInstance(CustomSettingsModule module, Provider<WorkoutDao> wProvider, Provider<WorkoutExerciseDao> vProvider, Provider<ExerciseDao> fProvider, Provider<SchedulerProvider> eProvider, Provider<String> stringProvider) {
        return proxyProvide(module, wProvider.get(), vProvider.get(), fProvider.get(), eProvider.get(), stringProvider.get());
    }

    public static CustomSettingsModule_ProvideFactory create(
            CustomSettingsModule module, Provider<WorkoutDao> wProvider, Provider<WorkoutExerciseDao> vProvider, Provider<ExerciseDao> fProvider, Provider<SchedulerProvider> eProvider, Provider<String> stringProvider) {
        return new CustomSettingsModule_ProvideFactory(module, wProvider, vProvider, fProvider, eProvider, stringProvider);
    }

    public static RepCounterPresenter proxyProvide(CustomSettingsModule instance, WorkoutDao wProvider, WorkoutExerciseDao vProvider, ExerciseDao fProvider, SchedulerProvider eProvider, String str) {
        // A null from providePresenter raises a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.providePresenter(wProvider, vProvider, fProvider, eProvider, str), "Cannot return null from a non-@Nullable @Provides method");
    }
}
