/*
 * Builds the graph for the SubscribeWorkout screen. The builder requires an AppComponent and
 * replaces a missing module with a new one. Three providers read PremiumStatus,
 * CellFocusController and SchedulerProvider from the app component and feed
 * SubscribeWorkoutFactory, which makes a TimerPresenter. On inject, the screen receives that
 * cached presenter and also a PremiumStatus read directly from the app component.
 */
package app.subscribe.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import app.core.PremiumStatus;
import app.di.AppComponent;
import app.timer2.TimerPresenter;

import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.WorkoutDependencies;

import common.CellFocusController;
import schedulers.SchedulerProvider;

public final class SubscribeWorkoutComponentImpl implements SubscribeWorkoutComponent {
  /**
   * Kept only for injectSubscribeWorkout, which asks it for PremiumStatus directly instead of
   * going through planProvider.
   */
  private AppComponent component;
  private PlanProvider planProvider;
  private ProfileProvider profileProvider;
  private SettingsProvider settingsProvider;
  private Provider<TimerPresenter> subscribeWorkoutProvider;
  
  /**
   * The providers are created before the factory that captures them. component is assigned last,
   * which is harmless because it is read only during inject, after construction has finished.
   */
  private void initialize(final SubscribeWorkoutComponentBuilder builder) {
    this.planProvider = new PlanProvider(builder.appComponent);
    this.profileProvider = new ProfileProvider(builder.appComponent);
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    // DoubleCheck lets this component build at most one TimerPresenter, and every inject call
    // shares it.
    this.subscribeWorkoutProvider = DoubleCheck.provider(SubscribeWorkoutFactory.create(builder.module, planProvider, profileProvider, settingsProvider));
    this.component = builder.appComponent;
  }

  /**
   * The presenter is set first, then the billing manager. The billing manager is a fresh
   * premiumStatus() lookup on each inject, and a null result throws before it is set on the
   * screen.
   */
  private SubscribeWorkout injectSubscribeWorkout(SubscribeWorkout instance) {
    WorkoutDependencies.setPresenter(instance, subscribeWorkoutProvider.get());
    WorkoutDependencies.setBillingManager(instance, Preconditions.checkNotNull(component.premiumStatus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SubscribeWorkoutComponentImpl(SubscribeWorkoutComponentBuilder builder) {
    initialize(builder);
  }

  public static SubscribeWorkoutComponentBuilder builder() {  
    return new SubscribeWorkoutComponentBuilder();
  }

  @Override
  public void inject(SubscribeWorkout timer) {
    injectSubscribeWorkout(timer);
  }

  public static final class SubscribeWorkoutComponentBuilder {
    private SubscribeWorkoutModule module;
    private AppComponent appComponent;
    
    private SubscribeWorkoutComponentBuilder() {}
    
    /**
     * A null module is replaced by a new SubscribeWorkoutModule. A missing app component throws
     * IllegalStateException naming AppComponent.
     */
    public SubscribeWorkoutComponent build() {
      if (module == null) { this.module = new SubscribeWorkoutModule(); }
      if (appComponent == null) { throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
      return new SubscribeWorkoutComponentImpl(this);
    }
    
    /**
     * Null is rejected at once by checkNotNull. A later call overrides an earlier one.
     */
    public SubscribeWorkoutComponentBuilder module(SubscribeWorkoutModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public SubscribeWorkoutComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
  /**
   * Each provider calls the app component again on every get and turns a null answer into a
   * NullPointerException with the quoted message.
   */
  private static class PlanProvider implements Provider<PremiumStatus> {
    private final AppComponent component;
    PlanProvider(AppComponent component) {this.component = component;}
    @Override
    public PremiumStatus get() {
      return Preconditions.checkNotNull(component.premiumStatus(), "Cannot return null from a non-@Nullable component method");
    }
  }
  /**
   * Despite its name, this one supplies CellFocusController.
   */
  private static class ProfileProvider implements Provider<CellFocusController> {
    private final AppComponent component;
    ProfileProvider(AppComponent component) {this.component = component;}
    @Override
    public CellFocusController get() {
      return Preconditions.checkNotNull(component.cellFocusController(), "Cannot return null from a non-@Nullable component method");
    }
  }
  /**
   * Despite its name, this one supplies SchedulerProvider.
   */
  private static class SettingsProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;
    SettingsProvider(AppComponent component) {this.component = component;}
    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
