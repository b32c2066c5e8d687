/*
 * Provider that builds a FocusPresenter. get() calls provideInstance, which resolves the
 * SchedulerProvider and passes it to proxyProvidePresenter. That method calls
 * TorreLiaModule.providePresenter and turns a null result into a NullPointerException. Nothing is
 * cached here, so each get() makes a new presenter and a new SchedulerProvider lookup.
 */
package app.torrelia.di;

import schedulers.SchedulerProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ui.focus.FocusPresenter;

public final class TorreLiaModule_ProvidePresenterFactory implements Provider<FocusPresenter> {
  private final TorreLiaModule module;

  private final Provider<SchedulerProvider> dataProvider;

  public TorreLiaModule_ProvidePresenterFactory(TorreLiaModule module,
      Provider<SchedulerProvider> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public FocusPresenter get() {
    return provideInstance(module, dataProvider);
  }

  public static TorreLiaModule_ProvidePresenterFactory create(TorreLiaModule module,
      Provider<SchedulerProvider> dataProvider) {
    return new TorreLiaModule_ProvidePresenterFactory(module, dataProvider);
  }

  public static FocusPresenter provideInstance(TorreLiaModule module,
      Provider<SchedulerProvider> dataProvider) {
    // The dependency is fetched before the module runs, so a failed lookup stops creation before
    // any presenter exists.
    return proxyProvidePresenter(module, dataProvider.get());
  }

  public static FocusPresenter proxyProvidePresenter(TorreLiaModule instance,
      SchedulerProvider data) {
    return Preconditions.checkNotNull(instance.providePresenter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
