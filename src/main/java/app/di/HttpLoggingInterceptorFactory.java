/*
 * Provides the HttpLoggingInterceptor that NetworkModule.createLoggingInterceptor builds with the
 * default logger, and rejects null with NullPointerException. The module returns a new interceptor
 * per call, so any sharing comes from DaggerAppComponent's DoubleCheck, which also passes the one
 * instance to the OkHttpClient provider.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory implements Provider {
  private final NetworkModule networkModule;

  public HttpLoggingInterceptorFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static HttpLoggingInterceptor provideNonNull(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLoggingInterceptorFactory create(NetworkModule networkModule) {
    return new HttpLoggingInterceptorFactory(networkModule);
  }

  public static HttpLoggingInterceptor proxyProvide(NetworkModule instance) {
    return provideNonNull(instance);
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvide(networkModule);
  }
}
