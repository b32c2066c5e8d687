package injection;

import app.dao.CaloriesDao;
import app.dao.CalorieExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;

import app.scheduler.SchedulerProvider;

import app.exercise.PlayerPresenter;

import gl.b_2;

/**
 * Provider for PlayerPresenter that resolves each dependency from its own provider on every get,
 * so no instance is reused here.
 */
public final class ServiceFactory implements km.a_2<PlayerPresenter> {
  private final ServiceModule module;

  private final km.a_2<CaloriesDao> clientProvider;

  private final km.a_2<WorkoutDayDao> settingsProvider;

  private final km.a_2<CalorieExerciseDao> repositoryProvider;

  private final km.a_2<HistoryDao2> configProvider;

  private final km.a_2<SchedulerProvider> endpointProvider;

  public ServiceFactory(
      ServiceModule module,
      km.a_2<CaloriesDao> clientProvider,
      km.a_2<WorkoutDayDao> settingsProvider,
      km.a_2<CalorieExerciseDao> repositoryProvider,
      km.a_2<HistoryDao2> configProvider,
      km.a_2<SchedulerProvider> endpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Delegates to the static form so the same wiring can run without a factory instance.
    return proxyProvideService(
        module, clientProvider, settingsProvider, repositoryProvider, configProvider, endpointProvider);
  }

  public static ServiceFactory create(
      ServiceModule module,
      km.a_2<CaloriesDao> clientProvider,
      km.a_2<WorkoutDayDao> settingsProvider,
      km.a_2<CalorieExerciseDao> repositoryProvider,
      km.a_2<HistoryDao2> configProvider,
      km.a_2<SchedulerProvider> endpointProvider) {
    return new ServiceFactory(
        module, clientProvider, settingsProvider, repositoryProvider, configProvider, endpointProvider);
  }

  public static PlayerPresenter proxyProvideService(
      ServiceModule instance,
      km.a_2<CaloriesDao> apiClientProvider,
      km.a_2<WorkoutDayDao> settingsProvider,
      km.a_2<CalorieExerciseDao> quotesRepositoryProvider,
      km.a_2<HistoryDao2> executorsProvider,
      km.a_2<SchedulerProvider> endpointProvider) {
    // Every provider is resolved in the order of the module's parameters before the presenter is
    // built.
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
    // A null result from the module is rejected with this message instead of being handed to the
    // caller.
    return b_2.c(instance.provideService(
        apiClientProvider, settingsProvider, quotesRepositoryProvider, executorsProvider, endpointProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
