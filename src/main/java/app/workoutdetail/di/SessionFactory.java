package app.workoutdetail.di;

import path.PathPresenter;

import app.dao.ExerciseDao;
import app.dao.SupersetDao;
import app.dao.WorkoutExerciseDao;

import scheduler.SchedulerProvider;

/**
 * Builds a PathPresenter from the module and five providers, reading every provider again on each
 * get().
 */
public final class SessionFactory implements km.a_2<PathPresenter> {
  private final WorkoutModule module;

  private final km.a_2<SupersetDao> sessionProvider;

  private final km.a_2<WorkoutExerciseDao> repositoryProvider;

  private final km.a_2<ExerciseDao> serviceProvider;

  private final km.a_2<SchedulerProvider> clientProvider;

  private final km.a_2<String> stringProvider;

  public SessionFactory(
      WorkoutModule module,
      km.a_2<SupersetDao> sessionProvider,
      km.a_2<WorkoutExerciseDao> repositoryProvider,
      km.a_2<ExerciseDao> serviceProvider,
      km.a_2<SchedulerProvider> clientProvider,
      km.a_2<String> stringProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PathPresenter get() {
    return provideSession(module, sessionProvider, repositoryProvider, serviceProvider, clientProvider, stringProvider);
  }

  public static PathPresenter provideSession(
      WorkoutModule module,
      km.a_2<SupersetDao> sessionProvider,
      km.a_2<WorkoutExerciseDao> repositoryProvider,
      km.a_2<ExerciseDao> serviceProvider,
      km.a_2<SchedulerProvider> clientProvider,
      km.a_2<String> stringProvider) {
    // Each provider is read once per call, in parameter order, before createSession runs.
    return provideSessionChecked(module, sessionProvider.get(), repositoryProvider.get(), serviceProvider.get(), clientProvider.get(), stringProvider.get());
  }

  /**
   * The parameter named scheduler carries the String value, and clientProv carries the
   * SchedulerProvider.
   */
  public static PathPresenter provideSessionChecked(
      WorkoutModule module,
      SupersetDao session,
      WorkoutExerciseDao repository,
      ExerciseDao service,
      SchedulerProvider clientProv,
      String scheduler) {
    return gl.b_2.c(
        module.createSession(session, repository, service, clientProv, scheduler), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the given module and providers as they are, and nothing is read from them until get().
   */
  public static SessionFactory create(
      WorkoutModule module,
      km.a_2<SupersetDao> sessionProvider,
      km.a_2<WorkoutExerciseDao> repositoryProvider,
      km.a_2<ExerciseDao> serviceProvider,
      km.a_2<SchedulerProvider> clientProvider,
      km.a_2<String> stringProvider) {
    return new SessionFactory(module, sessionProvider, repositoryProvider, serviceProvider, clientProvider, stringProvider);
  }
}
