/*
 * Provider that builds a PlayerPresenter. get calls each of the five dependency providers in a
 * fixed order and passes the results to ServiceModule.provideService, which must not return null.
 * It keeps no instance of its own, so each get builds a new presenter unless a caller wraps it.
 */
package injection;

import app.dao.CaloriesDao;
import app.dao.CalorieExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import schedulers.SchedulerProvider;

import app.exercise.PlayerPresenter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Provider<PlayerPresenter> {
  private final ServiceModule module;

  private final Provider<CaloriesDao> clientProvider;

  private final Provider<WorkoutDayDao> settingsProvider;

  private final Provider<CalorieExerciseDao> repositoryProvider;

  private final Provider<HistoryDao2> configProvider;

  private final Provider<SchedulerProvider> endpointProvider;

  public ServiceFactory(
      ServiceModule module,
      Provider<CaloriesDao> clientProvider,
      Provider<WorkoutDayDao> settingsProvider,
      Provider<CalorieExerciseDao> repositoryProvider,
      Provider<HistoryDao2> configProvider,
      Provider<SchedulerProvider> endpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Delegates to the static path so callers holding only providers can build a presenter without
    // an instance.
    return proxyProvideService(
        module, clientProvider, settingsProvider, repositoryProvider, configProvider, endpointProvider);
  }

  public static ServiceFactory create(
      ServiceModule module,
      Provider<CaloriesDao> clientProvider,
      Provider<WorkoutDayDao> settingsProvider,
      Provider<CalorieExerciseDao> repositoryProvider,
      Provider<HistoryDao2> configProvider,
      Provider<SchedulerProvider> endpointProvider) {
    return new ServiceFactory(
        module, clientProvider, settingsProvider, repositoryProvider, configProvider, endpointProvider);
  }

  public static PlayerPresenter proxyProvideService(
      ServiceModule instance,
      Provider<CaloriesDao> apiClientProvider,
      Provider<WorkoutDayDao> settingsProvider,
      Provider<CalorieExerciseDao> quotesRepositoryProvider,
      Provider<HistoryDao2> executorsProvider,
      Provider<SchedulerProvider> endpointProvider) {
    // The argument order must match provideService's parameters, because the provided types are
    // resolved positionally.
    return provideServiceInstance(
        instance,
        apiClientProvider.get(),
        settingsProvider.get(),
        quotesRepositoryProvider.get(),
        executorsProvider.get(),
        endpointProvider.get());
  }

  public static PlayerPresenter provideServiceInstance(
      ServiceModule instance,
      CaloriesDao apiClientProvider,
      WorkoutDayDao settingsProvider,
      CalorieExerciseDao quotesRepositoryProvider,
      HistoryDao2 executorsProvider,
      SchedulerProvider endpointProvider) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideService(
        apiClientProvider, settingsProvider, quotesRepositoryProvider, executorsProvider, endpointProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
