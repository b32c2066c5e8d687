/*
 * Fills a SevenMinutesActivity's dependencies from an AppComponent. Callers create a Builder, give
 * it a non-null component, then call build(); build() throws IllegalStateException when no
 * component was set. On each injectMembers call, the injector reads nine dependencies from the
 * stored component and passes each to a static setter on SevenMinutesActivityMembersInjector, in a
 * fixed order. A null from the component throws at that step, so any setters that ran earlier in
 * the sequence stay applied.
 */
package di.injection;

import app.di.AppComponent;
import dagger.internal.Preconditions;

import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivityMembersInjector;

public final class SevenMinutesActivityInjector implements ActivityMembersInjector {
  /**
   * Assigned once in initialize from the builder, and never null because build() refuses a builder
   * without a component.
   */
  private AppComponent component;

  /**
   * Injects into the activity it is given and returns that same instance.
   */
  private SevenMinutesActivity injectActivity(SevenMinutesActivity instance) {
    // Every dependency is passed through Preconditions.checkNotNull with a message, so a null from the component is
    // reported with that message.
    SevenMinutesActivityMembersInjector.setEventBus(
        instance,
        Preconditions.checkNotNull(component.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setSettingsStore(
        instance,
        Preconditions.checkNotNull(component.settingsStore(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setWorkoutRepository(
        instance,
        Preconditions.checkNotNull(component.workoutRepository(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setPlanRepository(
        instance,
        Preconditions.checkNotNull(component.planRepository(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setHistoryRepository(
        instance,
        Preconditions.checkNotNull(component.historyRepository(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setUserRepository(
        instance,
        Preconditions.checkNotNull(component.userRepository(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setWorkoutStore(
        instance,
        Preconditions.checkNotNull(component.workoutStore(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setExerciseRepository(
        instance,
        Preconditions.checkNotNull(component.exerciseRepository(), "Cannot return null from a non-@Nullable component method"));
    SevenMinutesActivityMembersInjector.setSubscriptionManager(
        instance,
        Preconditions.checkNotNull(component.subscriptionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Private, so Builder.build() is the only way to create an injector.
   */
  private SevenMinutesActivityInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  @Override
  public void injectMembers(SevenMinutesActivity instance) {
    injectActivity(instance);
  }

  public static final class Builder {
    private AppComponent component;

    public ActivityMembersInjector build() {
      // This catches a builder whose setComponent was never called; a null passed to setComponent
      // fails earlier, inside checkNotNull.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new SevenMinutesActivityInjector(this);
    }

    private Builder() {}

    /**
     * Returns this builder so calls can be chained before build().
     */
    public Builder setComponent(AppComponent component) {
      // The component passes through Preconditions.checkNotNull before it is stored.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
