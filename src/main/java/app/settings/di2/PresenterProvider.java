/*
 * Builds a WorkoutListPresenter from a SettingsModule, a TimerDao and a SchedulerProvider,
 * following Dagger's provider-factory pattern. get pulls both dependencies from their providers
 * and hands them to the module. providePresenter throws a NullPointerException with a message if
 * the module returns null.
 */
package app.settings.di2;

import app.dao.TimerDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

import workoutlist.presenter.WorkoutListPresenter;

public final class PresenterProvider implements Provider {
  private final SettingsModule module;

  private final Provider<TimerDao> userProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public PresenterProvider(SettingsModule module, Provider<TimerDao> userProvider, Provider<SchedulerProvider> settingsProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WorkoutListPresenter get() {
    return createWithProviders(module, userProvider, settingsProvider);
  }

  public static WorkoutListPresenter createWithProviders(SettingsModule module,
      Provider<TimerDao> userProvider, Provider<SchedulerProvider> settingsProvider) {
    // Both providers are queried on every call, so each get builds a new presenter. Reuse comes
    // only from a caching wrapper such as the DoubleCheck in VideoTimerSettingsComponent.
    return providePresenter(module, userProvider.get(), settingsProvider.get());
  }

  public static WorkoutListPresenter providePresenter(SettingsModule instance, TimerDao repository,
      SchedulerProvider config) {
    return Preconditions.checkNotNull(instance.createPresenter(repository, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterProvider create(SettingsModule module, Provider<TimerDao> userProvider,
      Provider<SchedulerProvider> settingsProvider) {
    return new PresenterProvider(module, userProvider, settingsProvider);
  }
}
