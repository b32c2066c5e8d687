/*
 * Supplies OkHttpClient instances: get() takes an HttpLoggingInterceptor from the held provider
 * and passes it to NetworkModule.createHttpClient, rejecting a null result.
 */
package app.di;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Its output fits the Provider<OkHttpClient> that ProvideSessionFactory expects, so the two can be
 * chained from interceptor to client to SyncApi.
 */
public final class ProvideRepositoryFactory implements Provider<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<HttpLoggingInterceptor> providerProvider;

    public ProvideRepositoryFactory(NetworkModule module, Provider<HttpLoggingInterceptor> providerProvider) {

        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, providerProvider);
    }

    public static ProvideRepositoryFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> providerProvider) {
        return new ProvideRepositoryFactory(module, providerProvider);
    }

    /**
     * The interceptor is resolved on every call; nothing here keeps a client between calls.
     */
    public static OkHttpClient provideInstance(NetworkModule instance, Provider<HttpLoggingInterceptor> providerProvider) {
        return proxyProvide(instance, providerProvider.get());
    }

    public static OkHttpClient proxyProvide(NetworkModule instance, HttpLoggingInterceptor provider) {
        return Preconditions.checkNotNull(instance.createHttpClient(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
