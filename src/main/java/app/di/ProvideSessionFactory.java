package app.di;

import go.Repository;
import app.api.SyncApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the SyncApi from a Repository, so the repository's own config is resolved before this.
 */
public final class ProvideSessionFactory implements Provider<SyncApi> {
    private final CoreModule module;

    private final Provider<Repository> providerProvider;

    public ProvideSessionFactory(CoreModule module, Provider<Repository> providerProvider) {

        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SyncApi get() {
        return provideInstance(module, providerProvider);
    }

    public static ProvideSessionFactory create(CoreModule module, Provider<Repository> providerProvider) {
        return new ProvideSessionFactory(module, providerProvider);
    }

    /**
     * Each call pulls the repository anew and then builds a new SyncApi.
     */
    public static SyncApi provideInstance(CoreModule instance, Provider<Repository> providerProvider) {
        return proxyProvide(instance, providerProvider.get());
    }

    public static SyncApi proxyProvide(CoreModule instance, Repository provider) {
        // A null SyncApi from the module throws here rather than being returned.
        return Preconditions.checkNotNull(instance.provideSyncApi(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
