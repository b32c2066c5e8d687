/*
 * Builds a PlanPresenter for EvroTixFragment from dependencies exposed by an AppComponent and
 * injects it into the fragment. The Builder requires an AppComponent and falls back to a new
 * EvroTixModule; initialize then wraps each needed AppComponent accessor in a small Provider
 * adapter and hands them, with the module, to EvroTixProvider. That factory is memoized with
 * DoubleCheck, so every injectFragment call on one component instance receives the same presenter,
 * created on the first injection.
 */
package evrotix.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixPresenterInjector;

import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionPlansDao;
import app.dao.WorkoutDao;
import app.dao.WorkoutExerciseDao;
import app.di.AppComponent;
import app.plans.PlanPresenter;
import common.CellFocusController;
import schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class EvroTixComponent implements EvroTixFragmentInjector {
  /**
   * Adapter that supplies PremiumStatus; in initialize the bare name module means this field,
   * while builder.module is the EvroTixModule passed alongside it.
   */
  private ClockProvider module;

  private WorkoutProviderSource sourceComponent;

  private WorkoutRepositoryProvider workoutComponent;

  private ExerciseRepositoryProvider exerciseComponent;

  private SettingsProvider settingsComponent;

  private ReaderProvider readerComponent;

  private SchedulersProvider schedulersComponent;

  /**
   * Lazily initialized: the presenter and its seven dependencies are resolved only when get is
   * first called during an injection, and the cached result is reused afterwards.
   */
  private Provider<PlanPresenter> evroTixProvider;

  private EvroTixComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each adapter only keeps the AppComponent reference and calls no accessor here, so a null
   * result from an AppComponent method surfaces at the first injection, not at build time.
   */
  private void initialize(final Builder builder) {
    this.module = new ClockProvider(builder.appComponent);
    this.sourceComponent = new WorkoutProviderSource(builder.appComponent);
    this.workoutComponent = new WorkoutRepositoryProvider(builder.appComponent);
    this.exerciseComponent = new ExerciseRepositoryProvider(builder.appComponent);
    this.settingsComponent = new SettingsProvider(builder.appComponent);
    this.readerComponent = new ReaderProvider(builder.appComponent);
    this.schedulersComponent = new SchedulersProvider(builder.appComponent);
    // Argument order must match the EvroTixProvider.create signature exactly; every slot is
    // typed, but swapping two same-typed providers would not be caught. The result is wrapped by
    // DoubleCheck.provider before being stored, and each injection reads from it.
    this.evroTixProvider = DoubleCheck.provider(EvroTixProvider.create(builder.module, module, sourceComponent, workoutComponent, exerciseComponent, settingsComponent, readerComponent, schedulersComponent));
  }

  /**
   * Hands the presenter to EvroTixPresenterInjector and returns the very fragment instance it was
   * given.
   */
  private EvroTixFragment injectFragmentInternal(EvroTixFragment instance) {
    EvroTixPresenterInjector.injectPresenter(instance, evroTixProvider.get());
    return instance;
  }

  @Override
  public void injectFragment(EvroTixFragment fragment) {
    injectFragmentInternal(fragment);
  }

  public static final class Builder {
    private EvroTixModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Requires appComponent(...) first; module(...) is optional and defaults to a fresh
     * EvroTixModule. Example: builder().appComponent(app).build() succeeds, while
     * builder().build() throws IllegalStateException naming the AppComponent class.
     */
    public EvroTixFragmentInjector build() {
      if (module == null) {
        this.module = new EvroTixModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new EvroTixComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // The value passes through Preconditions.checkNotNull before being stored, so build sees exactly what was set
      // here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Null is rejected with a NullPointerException, so passing null does not select the default
     * module; omit the call instead.
     */
    public Builder module(EvroTixModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * This adapter and the six after it share one shape: get calls a single AppComponent accessor on
   * every invocation, caches nothing, and throws NullPointerException with the given message if
   * the accessor returns null. This one forwards premiumStatus().
   */
  private static class ClockProvider implements Provider<PremiumStatus> {
    private final AppComponent component;

    ClockProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PremiumStatus get() {
      return Preconditions.checkNotNull(component.premiumStatus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards cellFocusController() as the CellFocusController argument.
   */
  private static class WorkoutProviderSource implements Provider<CellFocusController> {
    private final AppComponent component;

    WorkoutProviderSource(AppComponent component) {
      this.component = component;
    }

    @Override
    public CellFocusController get() {
      return Preconditions.checkNotNull(component.cellFocusController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards extraworkoutDao() as the ExtraworkoutDao argument.
   */
  private static class WorkoutRepositoryProvider implements Provider<ExtraworkoutDao> {
    private final AppComponent component;

    WorkoutRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExtraworkoutDao get() {
      return Preconditions.checkNotNull(component.extraworkoutDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards nutritionPlansDao() as the NutritionPlansDao argument.
   */
  private static class ExerciseRepositoryProvider implements Provider<NutritionPlansDao> {
    private final AppComponent component;

    ExerciseRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NutritionPlansDao get() {
      return Preconditions.checkNotNull(component.nutritionPlansDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards workoutDao() as the WorkoutDao argument.
   */
  private static class SettingsProvider implements Provider<WorkoutDao> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public WorkoutDao get() {
      return Preconditions.checkNotNull(component.workoutDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards workoutExerciseDao() as the WorkoutExerciseDao argument.
   */
  private static class ReaderProvider implements Provider<WorkoutExerciseDao> {
    private final AppComponent component;

    ReaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public WorkoutExerciseDao get() {
      return Preconditions.checkNotNull(component.workoutExerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards schedulerProvider() as the SchedulerProvider argument.
   */
  private static class SchedulersProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulersProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
