/*
 * Provider that makes a HistoryPresenter on demand. get resolves the three dependency providers,
 * passes the values to HistoryModule.createPresenter and rejects a null presenter. It caches
 * nothing itself, so each get yields a new presenter unless the caller wraps it, as
 * DaggerHistoryComponent does with DoubleCheck.
 */
package app.history.di;

import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import schedulers.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.history.HistoryPresenter;

public final class HistoryPresenterFactory implements Provider {
    private final Provider<WorkoutDayDao> profileProvider;
    private final Provider<HistoryDao2> nutritionProvider;
    private final Provider<SchedulerProvider> extraProvider;
    private final HistoryModule module;

    public HistoryPresenterFactory(HistoryModule module, Provider<WorkoutDayDao> profileProvider, Provider<HistoryDao2> nutritionProvider, Provider<SchedulerProvider> extraProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
        this.nutritionProvider = nutritionProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Resolves each provider once per call, in the order workout-day DAO, history DAO, scheduler,
     * before building.
     */
    public static HistoryPresenter provideView(HistoryModule module, Provider<WorkoutDayDao> profileProvider, Provider<HistoryDao2> nutritionProvider, Provider<SchedulerProvider> extraProvider) {
        return providePresenter(module, profileProvider.get(), nutritionProvider.get(), extraProvider.get());
    }

    /**
     * Arguments map onto createPresenter by position, whatever the parameter names: the second is
     * the history DAO and the third is the scheduler provider.
     */
    public static HistoryPresenter providePresenter(HistoryModule module, WorkoutDayDao profileProvider, HistoryDao2 presenter, SchedulerProvider workoutDayDao) {
        return Preconditions.checkNotNull(module.createPresenter(profileProvider, presenter, workoutDayDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the arguments; no provider is called until get.
     */
    public static HistoryPresenterFactory create(HistoryModule module, Provider<WorkoutDayDao> profileProvider, Provider<HistoryDao2> nutritionProvider, Provider<SchedulerProvider> extraProvider) {
        return new HistoryPresenterFactory(module, profileProvider, nutritionProvider, extraProvider);
    }

    @Override
    public HistoryPresenter get() {
        return provideView(module, profileProvider, nutritionProvider, extraProvider);
    }
}
