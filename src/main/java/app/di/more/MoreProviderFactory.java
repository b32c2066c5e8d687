/*
 * Adapts MoreModule.createPresenter to the Provider interface: get() passes through
 * providePresenter and proxyProvidePresenter to the module, and a null result becomes a
 * NullPointerException. It caches nothing, so each get() yields a new presenter unless wrapped, as
 * in DaggerMoreComponent.
 */
package app.di.more;

import commands.CommandPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoreProviderFactory implements Provider<CommandPresenter> {
  private final MoreModule module;

  public MoreProviderFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public CommandPresenter get() {
    return providePresenter(module);
  }

  public static CommandPresenter providePresenter(MoreModule instance) {
    return proxyProvidePresenter(instance);
  }

  public static CommandPresenter proxyProvidePresenter(MoreModule instance) {
    return Preconditions.checkNotNull(instance.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoreProviderFactory create(MoreModule module) {
    return new MoreProviderFactory(module);
  }
}
