/*
 * Adapts AppModule2.getContext to a Provider and throws NullPointerException with a fixed message
 * if the module holds no context. DaggerAppComponent wraps it in DoubleCheck, so the check runs
 * once, the first time anything asks for the context, such as the DatabaseHelper.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextFactory implements Provider {
  private final AppModule2 module;

  public ContextFactory(AppModule2 module) {
    this.module = module;
  }

  public static Context provideNonNull(AppModule2 instance) {
    // The builder checks only that AppModule2 is non-null, so a null context is caught here, at
    // first get(), not at build().
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule2 module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvide(AppModule2 instance) {
    return provideNonNull(instance);
  }

  @Override
  public Context get() {
    return proxyProvide(module);
  }
}
