/*
 * Injects a WorkoutListPresenter into PlanExercisesFragment. The Builder takes a required
 * AppComponent and an optional PlanExercisesModule. initialize wraps five AppComponent accessors
 * in small adapter providers and feeds them to PresenterFactory, whose output is memoized. As a
 * result, every fragment this component injects receives the same presenter instance.
 */
package plans.detail.di;

import app.dao.ExerciseDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtrasupersetExerciseDao;
import app.di.AppComponent;
import app.presenter.workouts.WorkoutListPresenter;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.PlanExercisesFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.PlanExercisesFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class DaggerPlanExercisesComponent implements PlanExercisesInjector {
  /**
   * Each adapter field below pulls one dependency from AppComponent on every get; none of them
   * caches.
   */
  private TrainerProvider trainerProvider;

  private WorkoutRepositoryProvider workoutRepositoryProvider;

  private ExerciseRepositoryProvider exerciseRepositoryProvider;

  private ConfigProvider configProvider;

  private StringProvider stringProvider;

  /**
   * Memoized presenter provider built in initialize; it is the only state that inject reads.
   */
  private Provider<WorkoutListPresenter> presenterProvider;

  private DaggerPlanExercisesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters must be assigned before PresenterFactory.create, because it stores the provider
   * references it is given. Its arguments are positional and must match its parameter order.
   */
  private void initialize(final Builder builder) {

    this.trainerProvider = new TrainerProvider(builder.appComponent);
    this.workoutRepositoryProvider = new WorkoutRepositoryProvider(builder.appComponent);
    this.exerciseRepositoryProvider = new ExerciseRepositoryProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.stringProvider = new StringProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(
                builder.module,
                trainerProvider,
                workoutRepositoryProvider,
                exerciseRepositoryProvider,
                configProvider,
                stringProvider));
  }

  @Override
  public void inject(PlanExercisesFragment target) {
    injectFragment(target);
  }

  private PlanExercisesFragment injectFragment(PlanExercisesFragment instance) {
    // The presenter is built on the first injection. The AppComponent accessors are therefore
    // first called here, not when the component is built.
    PlanExercisesFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PlanExercisesModule module;

    private AppComponent appComponent;

    private Builder() {}

    public PlanExercisesInjector build() {
      // A missing module is replaced by a fresh default, so setModule is optional.
      if (module == null) {
        this.module = new PlanExercisesModule();
      }
      // AppComponent has no default; building without it throws IllegalStateException naming the
      // AppComponent class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlanExercisesComponent(this);
    }

    public Builder setModule(PlanExercisesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected at set time with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getExtrasupersetDao to a Provider. The other four adapters repeat this
   * pattern, each with its own accessor.
   */
  private static class TrainerProvider implements Provider<ExtrasupersetDao> {
    private final AppComponent component;

    TrainerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExtrasupersetDao get() {
      // A null from the AppComponent accessor fails here with a NullPointerException carrying this
      // message, instead of reaching the presenter.
      return Preconditions.checkNotNull(component.getExtrasupersetDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WorkoutRepositoryProvider implements Provider<ExtrasupersetExerciseDao> {
    private final AppComponent component;

    WorkoutRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExtrasupersetExerciseDao get() {
      return Preconditions.checkNotNull(component.getExtrasupersetExerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExerciseRepositoryProvider implements Provider<ExerciseDao> {
    private final AppComponent component;

    ExerciseRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExerciseDao get() {
      return Preconditions.checkNotNull(component.getExerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProvider implements Provider<String> {
    private final AppComponent component;

    StringProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public String get() {
      // Supplies the app id string, which becomes the presenter's last constructor argument.
      return Preconditions.checkNotNull(component.getAppId(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
