/*
 * Creates WorkoutTimerPresenter instances. Each get() asks the upstream provider for a
 * SchedulerProvider and passes it to PlayerModule.providePlayerPresenter. It keeps no cache
 * itself, and DaggerPlayerInjector adds caching by wrapping it in DoubleCheck.
 */
package app.player.di;

import app.workout.timer.WorkoutTimerPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class PlayerProvider implements Provider<WorkoutTimerPresenter> {
  private final PlayerModule module;
  private final Provider<SchedulerProvider> providerField;


  public PlayerProvider(PlayerModule module, Provider<SchedulerProvider> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public WorkoutTimerPresenter get() {
    return provideInstance(module, providerField);
  }

  public static PlayerProvider create(PlayerModule module, Provider<SchedulerProvider> providerField) {
    return new PlayerProvider(module, providerField);
  }

  public static WorkoutTimerPresenter provideInstance(PlayerModule module, Provider<SchedulerProvider> providerField) {
    // The scheduler provider is fetched on every call, not when this provider is constructed.
    return proxyProvide(module, providerField.get());
  }

  public static WorkoutTimerPresenter proxyProvide(PlayerModule instance, SchedulerProvider schedulerProvider) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePlayerPresenter(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
