/*
 * Provider that builds a HistoryDetailPresenter on each get: it pulls a WorkoutDayDao and a
 * SchedulerProvider from its two providers and passes them to HistoryDetailModule.createPresenter.
 * It caches nothing itself; HistoryDetailComponent wraps it in DoubleCheck to keep a single
 * presenter. The static methods let a caller build a presenter without a factory instance.
 */
package app.history.detail;

import app.dao.WorkoutDayDao;
import app.history.HistoryDetailPresenter;
import schedulers.SchedulerProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HistoryDetailPresenterFactory implements Provider {
  private final HistoryDetailModule module;
  private final Provider<WorkoutDayDao> repositoryProvider;
  private final Provider<SchedulerProvider> apiProvider;

  public HistoryDetailPresenterFactory(HistoryDetailModule module,
      Provider<WorkoutDayDao> repositoryProvider, Provider<SchedulerProvider> apiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HistoryDetailPresenter get() {
    return providePresenter(module, repositoryProvider, apiProvider);
  }

  public static HistoryDetailPresenter providePresenter(HistoryDetailModule module,
      Provider<WorkoutDayDao> repositoryProvider, Provider<SchedulerProvider> apiProvider) {
    // Both providers are called afresh on every get.
    return providePresenterInstance(module,
        repositoryProvider.get(),
        apiProvider.get());
  }

  public static HistoryDetailPresenter providePresenterInstance(HistoryDetailModule module,
      WorkoutDayDao repository, SchedulerProvider rxSchedulers) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.createPresenter(repository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HistoryDetailPresenterFactory create(HistoryDetailModule module,
      Provider<WorkoutDayDao> repositoryProvider, Provider<SchedulerProvider> apiProvider) {
    return new HistoryDetailPresenterFactory(module, repositoryProvider, apiProvider);
  }
}
