/*
 * Provider whose get() builds a TutorialPresenter by calling SettingsModule.provideSettings
 * through the static provideSettings and provideInstance. It rejects a null result with a
 * NullPointerException. It caches nothing, so SettingsComponent wraps it in DoubleCheck to share
 * one presenter.
 */
package app.settings.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import tutorial.TutorialPresenter;

public final class SettingsModule_ProvideSettingsFactory implements Provider<TutorialPresenter> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public TutorialPresenter get() {
    return provideSettings(module);
  }

  public static SettingsModule_ProvideSettingsFactory create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsFactory(module);
  }

  /**
   * This method only forwards to provideInstance, so both static entry points give the same
   * result.
   */
  public static TutorialPresenter provideSettings(SettingsModule instance) {
    return provideInstance(instance);
  }

  public static TutorialPresenter provideInstance(SettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
