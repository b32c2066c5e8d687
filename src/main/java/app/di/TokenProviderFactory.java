/*
 * Provides CellFocusController from AppModule2.createTokenProvider, which creates a new instance
 * per call, and rejects null. DaggerAppComponent wraps it in DoubleCheck, so getTokenProvider(),
 * cellFocusController() and eventBus() return the same controller.
 */
package app.di;

import common.CellFocusController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TokenProviderFactory implements Provider {
  private final AppModule2 module;

  public TokenProviderFactory(AppModule2 module) {
    this.module = module;
  }

  public static CellFocusController provideNonNull(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.createTokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenProviderFactory create(AppModule2 module) {
    return new TokenProviderFactory(module);
  }

  public static CellFocusController proxyProvide(AppModule2 instance) {
    return provideNonNull(instance);
  }

  @Override
  public CellFocusController get() {
    return proxyProvide(module);
  }
}
