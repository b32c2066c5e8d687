package app.di;

import inject.Provider;
import internal.Checks;
import logging.AppConfig;

/**
 * The level of the AppConfig made here is set to BODY later, in NetworkModule.createHttpClient,
 * not in this factory.
 */
public final class HttpLoggingInterceptorFactory implements Provider {
  private final NetworkModule networkModule;

  public HttpLoggingInterceptorFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static AppConfig provideNonNull(NetworkModule instance) {
    // A null from the module is rejected with this message.
    return Checks.notNullFromProvides(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLoggingInterceptorFactory create(NetworkModule networkModule) {
    return new HttpLoggingInterceptorFactory(networkModule);
  }

  public static AppConfig proxyProvide(NetworkModule instance) {
    return provideNonNull(instance);
  }

  @Override
  public AppConfig get() {
    return proxyProvide(networkModule);
  }
}
