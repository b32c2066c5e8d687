/*
 * Assembles the dependencies for a WorkoutExercisesFragment and injects a PathPresenter into it.
 * The Builder gathers a WorkoutModule and a required AppComponent. initialize wraps five
 * AppComponent getters in small Provider classes, passes them to SessionFactory, and wraps that
 * factory with DoubleCheck. Each inject call then hands the presenter from that memoized provider
 * to WorkoutExercisesFragmentInjector, so all fragments injected through one component share one
 * presenter.
 */
package app.workoutdetail.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragmentInjector;
import app.dao.ExerciseDao;
import app.dao.SupersetDao;
import app.dao.WorkoutExerciseDao;
import app.di.AppComponent;
import path.PathPresenter;
import schedulers.SchedulerProvider;

public final class DaggerWorkoutComponent implements WorkoutExercisesComponent {
  private StringProvider stringProvider;

  private ServiceProvider serviceProvider;

  private SessionProvider sessionProvider;

  private RepositoryProvider repositoryProvider;

  private ExternalClientProvider clientProvider;

  private Provider<PathPresenter> sessionHolderProvider;

  /**
   * Only creates the providers, so no AppComponent getter runs here; the getters run when the
   * presenter is first requested.
   */
  private void initialize(final Builder builder) {

    this.sessionProvider = new SessionProvider(
             builder.appComponent);

    this.repositoryProvider = new RepositoryProvider(
             builder.appComponent);

    this.serviceProvider = new ServiceProvider(
             builder.appComponent);

    this.clientProvider = new ExternalClientProvider(
             builder.appComponent);

    this.stringProvider = new StringProvider(
             builder.appComponent);

    // Must come after the five assignments above, because SessionFactory.create captures the
    // provider fields as they are now; if it ran earlier, it would receive nulls. DoubleCheck
    // makes the first get build the presenter and later gets return that same instance.
    this.sessionHolderProvider = DoubleCheck.provider(SessionFactory.create(builder.module, sessionProvider, repositoryProvider, serviceProvider, clientProvider, stringProvider));

  }

  private WorkoutExercisesFragment injectFragment(WorkoutExercisesFragment instance) {
    // The first inject builds the presenter and throws if any AppComponent getter returns null;
    // later injects reuse it.
    WorkoutExercisesFragmentInjector.injectPresenter(instance, sessionHolderProvider.get());
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build, which ensures that appComponent is set.
   */
  private DaggerWorkoutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WorkoutExercisesFragment fragment) {
    injectFragment(fragment);
  }

  public static final class Builder {
    private WorkoutModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public WorkoutExercisesComponent build() {
      // An unset module falls back to a new WorkoutModule, but appComponent has no default, so
      // build throws IllegalStateException without it.
      if (module == null) {
        this.module = new WorkoutModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWorkoutComponent(this);
    }

    public Builder module(WorkoutModule module) {
      // Null is rejected here with a NullPointerException instead of at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider keeps the AppComponent and calls its getter on every get, throwing
   * NullPointerException with the message below when the getter returns null; nothing is cached.
   */
  private static class SessionProvider implements Provider<SupersetDao> {
    private final AppComponent component;

    SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SupersetDao get() {
      return Preconditions.checkNotNull(component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<WorkoutExerciseDao> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public WorkoutExerciseDao get() {
      return Preconditions.checkNotNull(component.getWorkoutRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ServiceProvider implements Provider<ExerciseDao> {
    private final AppComponent component;

    ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExerciseDao get() {
      return Preconditions.checkNotNull(component.getImageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExternalClientProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    ExternalClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getInstallationsApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProvider implements Provider<String> {
    private final AppComponent component;

    StringProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(component.getAppId(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
