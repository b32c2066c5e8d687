/*
 * Builds the object graph for the player screen. The builder requires an AppComponent and defaults
 * the ServiceModule. Five small providers each fetch one dependency from the AppComponent, and
 * ServiceFactory, wrapped in DoubleCheck, combines them into a PlayerPresenter. inject then places
 * that presenter into the activity through PlayerActivityFieldSetter.
 */
package injection;

import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.EvroTixPlayerActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.player.PlayerActivityFieldSetter;

import app.dao.CaloriesDao;
import app.dao.CalorieExerciseDao;
import app.dao.HistoryDao2;
import app.dao.WorkoutDayDao;
import app.di.AppComponent;
import app.exercise.PlayerPresenter;

import schedulers.SchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerComponent implements PlayerInjector {
  private ClientProvider serviceFactory;

  private SettingsProvider purchaseManager;

  private RepositoryProvider repositoryProviderField;

  private ConfigProvider configProviderField;

  private EndpointProvider endpointProviderField;

  private Provider<PlayerPresenter> serviceProvider;

  /**
   * Every provider shares the builder's AppComponent, so dependencies are looked up on demand when
   * the presenter is first built, not at construction time.
   */
  private void initialize(final Builder builder) {
    this.serviceFactory = new ClientProvider(builder.component);
    this.purchaseManager = new SettingsProvider(builder.component);
    this.repositoryProviderField = new RepositoryProvider(builder.component);
    this.configProviderField = new ConfigProvider(builder.component);
    this.endpointProviderField = new EndpointProvider(builder.component);
    // The factory is wrapped by DoubleCheck.provider, so get on serviceProvider goes through that wrapper rather
    // than straight to ServiceFactory.
    this.serviceProvider =
        DoubleCheck.provider(
            ServiceFactory.create(
                builder.module,
                serviceFactory,
                purchaseManager,
                repositoryProviderField,
                configProviderField,
                endpointProviderField));
  }

  @Override
  public void inject(final EvroTixPlayerActivity PlayerActivity) {
    injectActivity(PlayerActivity);

  }

  private EvroTixPlayerActivity injectActivity(EvroTixPlayerActivity instance) {
    // The first call here makes the five provider lookups and builds the presenter; later calls
    // reuse it.
    PlayerActivityFieldSetter.assignField(instance, serviceProvider.get());
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build after its checks.
   */
  private PlayerComponent(final Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ServiceModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * A missing module is replaced with a fresh ServiceModule, but a missing AppComponent throws
     * IllegalStateException because the providers have no other source.
     */
    public PlayerInjector build() {
      if (module == null) {
        this.module = new ServiceModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PlayerComponent(this);
    }

    public Builder serviceModule(final ServiceModule module) {
      // module and component pass through Preconditions.checkNotNull before being stored.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(final AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class ClientProvider implements Provider<CaloriesDao> {
    private final AppComponent component;

    ClientProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public CaloriesDao get() {
      // Throws NullPointerException with this message if the AppComponent returns null, which
      // stops presenter construction.
      return Preconditions.checkNotNull(component.caloriesDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsProvider implements Provider<WorkoutDayDao> {
    private final AppComponent component;

    SettingsProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public WorkoutDayDao get() {
      // Forwards to workoutDayDao with the same null check, whatever the field name that holds
      // this provider.
      return Preconditions.checkNotNull(component.workoutDayDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<CalorieExerciseDao> {
    private final AppComponent component;

    RepositoryProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public CalorieExerciseDao get() {
      return Preconditions.checkNotNull(component.calorieExerciseDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<HistoryDao2> {
    private final AppComponent component;

    ConfigProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public HistoryDao2 get() {
      return Preconditions.checkNotNull(component.historyDao2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EndpointProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    EndpointProvider(final AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Supplies the last constructor argument of PlayerPresenter.
      return Preconditions.checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
