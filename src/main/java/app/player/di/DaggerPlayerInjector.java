/*
 * Builds the player screen's injector. The Builder requires an AppComponent and creates a default
 * PlayerModule if none is given. The injector then chains a provider from the component's
 * schedulerProvider() through PlayerProvider to a WorkoutTimerPresenter. DoubleCheck caches that
 * presenter, so every TestExoplayer injected by one injector receives the same instance through
 * PlayerFieldSetter.assignPlayer.
 */
package app.player.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.PlayerFieldSetter;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.TestExoplayer;

import app.di.AppComponent;

import app.workout.timer.WorkoutTimerPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class DaggerPlayerInjector implements PlayerInjector {
  /**
   * Adapts the component's schedulerProvider() to a Provider, so PlayerProvider can ask for it
   * only when the presenter is first built.
   */
  private AppComponentProvider repository;
  private Provider<WorkoutTimerPresenter> providerField;


  private void initialize(final Builder builder) {
    this.repository = new AppComponentProvider(builder.component);
    // DoubleCheck makes the first get() build the presenter and every later get() return that same
    // instance.
    this.providerField = DoubleCheck.provider(PlayerProvider.create(builder.module, repository));
  }

  private TestExoplayer injectPlayer(TestExoplayer instance) {
    // The presenter comes from the cached provider, so injecting several fragments shares one
    // presenter per injector.
    PlayerFieldSetter.assignPlayer(instance, providerField.get());
    return instance;
  }

  private DaggerPlayerInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TestExoplayer fragment) {
    injectPlayer(fragment);
  }

  public static final class Builder {
    private PlayerModule module;
    private AppComponent component;

    private Builder() {
    }


    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }


    /**
     * The player screen's name for appComponent.
     */
    public Builder initialize(AppComponent component) {
      return appComponent(component);
    }

    public Builder playerModule(PlayerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module may be left unset because a fresh PlayerModule is used then; the component has no
     * default, so omitting it fails here rather than at injection time.
     */
    public PlayerInjector build() {
      if (module == null) {
        this.module = new PlayerModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayerInjector(this);
    }
  }

  /**
   * get() fails with NullPointerException if the component returns null, instead of passing null
   * into the presenter.
   */
  private static class AppComponentProvider implements Provider<SchedulerProvider> {
    private final AppComponent service;

    AppComponentProvider(AppComponent service) {
      this.service = service;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(service.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
