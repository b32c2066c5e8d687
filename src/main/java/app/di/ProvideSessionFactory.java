/*
 * Supplies SyncApi instances by passing an OkHttpClient from the held provider to
 * NetworkModule.createApiService, failing on a null result.
 */
package app.di;

import okhttp3.OkHttpClient;
import app.api.SyncApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideSessionFactory implements Provider<SyncApi> {
    private final NetworkModule module;

    /**
     * Queried on every get(); whether clients are reused depends on what this provider returns,
     * for example a ProvideRepositoryFactory.
     */
    private final Provider<OkHttpClient> providerProvider;

    public ProvideSessionFactory(NetworkModule module, Provider<OkHttpClient> providerProvider) {

        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SyncApi get() {
        return provideInstance(module, providerProvider);
    }

    public static ProvideSessionFactory create(NetworkModule module, Provider<OkHttpClient> providerProvider) {
        return new ProvideSessionFactory(module, providerProvider);
    }

    public static SyncApi provideInstance(NetworkModule instance, Provider<OkHttpClient> providerProvider) {
        return proxyProvide(instance, providerProvider.get());
    }

    /**
     * Callers with a client in hand can skip the provider; a null from createApiService throws
     * NullPointerException.
     */
    public static SyncApi proxyProvide(NetworkModule instance, OkHttpClient provider) {
        return Preconditions.checkNotNull(instance.createApiService(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
