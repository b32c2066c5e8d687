/*
 * Builds the object graph for PlanExercisesPlayerActivity. Five small providers fetch four DAOs
 * and a SchedulerProvider from an AppComponent. The module's factory combines them into a
 * TrainingPresenter, and inject passes that presenter to the activity through
 * PlanExercisesPlayerHelper.setCallback. The presenter provider is wrapped in DoubleCheck, so one
 * component creates a single TrainingPresenter and hands the same instance to every activity it
 * injects. A component can only be created through builder(), which requires an AppComponent and
 * defaults the module.
 */
package app.plan.di;

import app.dao.CalorieExerciseDao;
import app.dao.CaloriesDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.di.AppComponent;
import app.player.TrainingPresenter;
import schedulers.SchedulerProvider;

import com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.player.PlanExercisesPlayerHelper;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class PlanPlayerComponent implements PlanPlayerInjector {
  /**
   * Each nested provider is named here as it stands; the type parameter, not the name, tells which
   * AppComponent method it calls.
   */
  private WorkoutProvider workoutProvider;

  private ExerciseProvider exerciseProvider;

  private TimerProvider timerProvider;

  private SoundProvider soundProvider;

  private DataProvider dataProvider;

  private Provider<TrainingPresenter> presenterProvider;

  private void initialize(final Builder builder) {
    // The providers only keep the AppComponent reference, so no DAO is requested until the
    // presenter is first created.
    this.workoutProvider = new WorkoutProvider(builder.appComponent);
    this.exerciseProvider = new ExerciseProvider(builder.appComponent);
    this.timerProvider = new TimerProvider(builder.appComponent);
    this.soundProvider = new SoundProvider(builder.appComponent);
    this.dataProvider = new DataProvider(builder.appComponent);
    // DoubleCheck memoises the factory. The first get() builds the presenter, and later calls
    // return that same instance. Without the wrapper, every inject would construct a new
    // TrainingPresenter with fresh lookups.
    this.presenterProvider = DoubleCheck.provider(PlanPlayerModule_ProvidePresenterFactory.create(builder.planModule, workoutProvider, exerciseProvider, timerProvider, soundProvider, dataProvider));
  }

  private PlanExercisesPlayerActivity injectPlanExercisesPlayerActivity(
      PlanExercisesPlayerActivity instance) {
    // The first injection triggers presenter construction and, with it, all five AppComponent
    // lookups. A null from any of them throws here as a NullPointerException.
    PlanExercisesPlayerHelper.setCallback(instance, presenterProvider.get());
    return instance;
  }

  private PlanPlayerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PlanExercisesPlayerActivity activity) {
    injectPlanExercisesPlayerActivity(activity);
  }

  private static class WorkoutProvider implements Provider<CaloriesDao> {
    private final AppComponent appComponent;

    WorkoutProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CaloriesDao get() {
      // checkNotNull turns a null from the AppComponent into a NullPointerException carrying this
      // message, at the lookup itself rather than later inside the presenter.
      return Preconditions.checkNotNull(appComponent.caloriesDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExerciseProvider implements Provider<WorkoutDayDao> {
    private final AppComponent appComponent;

    ExerciseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutDayDao get() {
      return Preconditions.checkNotNull(appComponent.workoutDayDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TimerProvider implements Provider<CalorieExerciseDao> {
    private final AppComponent appComponent;

    TimerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CalorieExerciseDao get() {
      return Preconditions.checkNotNull(appComponent.calorieExerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SoundProvider implements Provider<HistoryDao2> {
    private final AppComponent appComponent;

    SoundProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryDao2 get() {
      return Preconditions.checkNotNull(appComponent.historyDao2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private PlanPlayerModule planModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // The setters reject null immediately, so a bad argument fails at the call instead of at
      // build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder planModule(PlanPlayerModule planModule) {
      this.planModule = Preconditions.checkNotNull(planModule);
      return this;
    }

    public PlanPlayerInjector build() {
      // The module is optional: build falls back to a new PlanPlayerModule, which has no fields to
      // configure.
      if (planModule == null) {
        this.planModule = new PlanPlayerModule();
      }
      // The AppComponent has no default. Without it, build throws an IllegalStateException that
      // names the missing type, and no component is created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PlanPlayerComponent(this);
    }
  }
}
