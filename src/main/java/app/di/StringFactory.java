/*
 * Provides the String binding from AppModule2.getAppName, which is StoragePathProvider.getPath for
 * the module's context; a null path throws NullPointerException on first request.
 * DaggerAppComponent caches it for getAppId() and exerciseId().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StringFactory implements Provider {
  private final AppModule2 module;

  public StringFactory(AppModule2 module) {
    this.module = module;
  }

  public static String provideNonNull(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.getAppName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StringFactory create(AppModule2 module) {
    return new StringFactory(module);
  }

  public static String proxyProvide(AppModule2 instance) {
    return provideNonNull(instance);
  }

  @Override
  public String get() {
    return proxyProvide(module);
  }
}
