/*
 * Builds a PathPresenter by taking one value from each of five providers and passing them, with
 * the WorkoutModule, to module.createSession. get delegates to provideSession, which resolves the
 * providers and then calls provideSessionChecked, which rejects a null result. The factory keeps
 * no result, so each get builds a new presenter; DaggerWorkoutComponent wraps it in DoubleCheck to
 * keep a single instance.
 */
package app.workoutdetail.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import path.PathPresenter;

import app.dao.ExerciseDao;
import app.dao.SupersetDao;
import app.dao.WorkoutExerciseDao;

import schedulers.SchedulerProvider;

public final class SessionFactory implements Provider<PathPresenter> {
  private final WorkoutModule module;

  private final Provider<SupersetDao> sessionProvider;

  private final Provider<WorkoutExerciseDao> repositoryProvider;

  private final Provider<ExerciseDao> serviceProvider;

  private final Provider<SchedulerProvider> clientProvider;

  private final Provider<String> stringProvider;

  public SessionFactory(
      WorkoutModule module,
      Provider<SupersetDao> sessionProvider,
      Provider<WorkoutExerciseDao> repositoryProvider,
      Provider<ExerciseDao> serviceProvider,
      Provider<SchedulerProvider> clientProvider,
      Provider<String> stringProvider) {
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
      Provider<SupersetDao> sessionProvider,
      Provider<WorkoutExerciseDao> repositoryProvider,
      Provider<ExerciseDao> serviceProvider,
      Provider<SchedulerProvider> clientProvider,
      Provider<String> stringProvider) {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // never called.
    return provideSessionChecked(module, sessionProvider.get(), repositoryProvider.get(), serviceProvider.get(), clientProvider.get(), stringProvider.get());
  }

  public static PathPresenter provideSessionChecked(
      WorkoutModule module,
      SupersetDao session,
      WorkoutExerciseDao repository,
      ExerciseDao service,
      SchedulerProvider clientProv,
      String scheduler) {
    // A null from createSession becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.createSession(session, repository, service, clientProv, scheduler), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionFactory create(
      WorkoutModule module,
      Provider<SupersetDao> sessionProvider,
      Provider<WorkoutExerciseDao> repositoryProvider,
      Provider<ExerciseDao> serviceProvider,
      Provider<SchedulerProvider> clientProvider,
      Provider<String> stringProvider) {
    // Only stores the arguments; no provider is called until get.
    return new SessionFactory(module, sessionProvider, repositoryProvider, serviceProvider, clientProvider, stringProvider);
  }
}
