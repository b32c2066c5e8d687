/*
 * Builds the object graph for the nutrition days screen. A builder collects an AppComponent and an
 * optional module. The component wraps six app-component lookups as providers, passes them to
 * NutritionDaysPresenterFactory, and hands the resulting presenter to a fragment on inject. The
 * app component must be set before build, and a missing module is replaced by a new one. Each
 * provider asks the app component again on every get, so the presenter is the only object this
 * component holds on to.
 */
package app.nutrition.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.core.PremiumStatus;
import app.dao.ExtraworkoutDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;
import app.di.AppComponent;

import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.NutritionDaysDependencies;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.NutritionDaysFragment;

import common.CellFocusController;
import schedulers.SchedulerProvider;

import nutritiondays.NutritionDaysPresenter;

public final class NutritionDaysComponentImpl implements NutritionDaysComponent {
  /**
   * Despite its name, this provider supplies PremiumStatus. The other provider fields below
   * likewise do not match their names, so check each class's type argument before wiring a new
   * dependency.
   */
  private PlanProvider planProvider;

  private WorkoutProvider workoutProvider;

  private TrackerProvider trackerProvider;

  private SettingsProvider settingsProvider;

  private ProfileProvider profileProvider;

  private ConfigProvider configProvider;

  private Provider<NutritionDaysPresenter> presenterProvider;

  /**
   * The six providers must exist before the factory is created, because the factory keeps
   * references to them. Reordering these assignments would pass nulls into the factory and fail on
   * the first presenter request.
   */
  private void initialize(final NutritionDaysComponentBuilder builder) {
    this.planProvider = new PlanProvider(builder.appComponent);
    this.workoutProvider = new WorkoutProvider(builder.appComponent);
    this.trackerProvider = new TrackerProvider(builder.appComponent);
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.profileProvider = new ProfileProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // the factory is wrapped so the presenter is created only once per component
    this.presenterProvider =
        DoubleCheck.provider(
            NutritionDaysPresenterFactory.create(
                builder.module,
                planProvider,
                workoutProvider,
                trackerProvider,
                settingsProvider,
                profileProvider,
                configProvider));
  }

  /**
   * A second fragment injected through the same component receives the very same presenter
   * instance, because presenterProvider is the DoubleCheck wrapper set up in initialize.
   */
  private NutritionDaysFragment injectNutritionDaysFragment(NutritionDaysFragment instance) {
    NutritionDaysDependencies.setPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The constructor is private, so the only way to get an instance is through build(), which has
   * already checked appComponent.
   */
  private NutritionDaysComponentImpl(NutritionDaysComponentBuilder builder) {
    initialize(builder);
  }

  public static NutritionDaysComponentBuilder builder() {
    return new NutritionDaysComponentBuilder();
  }

  @Override
  public void inject(NutritionDaysFragment fragment) {
    injectNutritionDaysFragment(fragment);
  }

  public static final class NutritionDaysComponentBuilder {
    private NutritionDaysModule module;

    private AppComponent appComponent;

    private NutritionDaysComponentBuilder() {}

    /**
     * Requirements are checked only here. If no module was given, a new NutritionDaysModule is
     * used. If no app component was given, build throws IllegalStateException, and its message
     * starts with AppComponent's canonical name.
     */
    public NutritionDaysComponent build() {
      if (module == null) {
        this.module = new NutritionDaysModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NutritionDaysComponentImpl(this);
    }

    /**
     * Passing null fails right here through checkNotNull instead of later in build. A later call
     * replaces any module set earlier.
     */
    public NutritionDaysComponentBuilder nutritionModule(NutritionDaysModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * This is an alias that delegates to nutritionModule, so both setters write the same field and
     * follow the same null rule.
     */
    public NutritionDaysComponentBuilder nutritionDaysModule(NutritionDaysModule module) {
      return nutritionModule(module);
    }

    public NutritionDaysComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider holds the app component and asks it again on every get. A null answer
   * becomes a NullPointerException with the quoted message rather than reaching the presenter.
   */
  private static class PlanProvider implements Provider<PremiumStatus> {
    private final AppComponent component;

    PlanProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PremiumStatus get() {
      return Preconditions.checkNotNull(component.premiumStatus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies CellFocusController from the app component's cellFocusController().
   */
  private static class WorkoutProvider implements Provider<CellFocusController> {
    private final AppComponent component;

    WorkoutProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CellFocusController get() {
      return Preconditions.checkNotNull(component.cellFocusController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies ExtraworkoutDao through the same null check.
   */
  private static class TrackerProvider implements Provider<ExtraworkoutDao> {
    private final AppComponent component;

    TrackerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ExtraworkoutDao get() {
      return Preconditions.checkNotNull(component.extraworkoutDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies NutritionPlansDao from nutritionPlansDao().
   */
  private static class SettingsProvider implements Provider<NutritionPlansDao> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NutritionPlansDao get() {
      return Preconditions.checkNotNull(component.nutritionPlansDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies NutritionDaysDao from nutritionDaysDao().
   */
  private static class ProfileProvider implements Provider<NutritionDaysDao> {
    private final AppComponent component;

    ProfileProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NutritionDaysDao get() {
      return Preconditions.checkNotNull(component.nutritionDaysDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SchedulerProvider that the presenter uses for its threads.
   */
  private static class ConfigProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
