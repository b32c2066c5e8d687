package app.di;

import go.Repository;
import to.AppConfig;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a Repository by asking the core module, reading the AppConfig provider afresh on every
 * get call.
 */
public final class ProvideRepositoryFactory implements Provider<Repository> {
    private final CoreModule module;

    private final Provider<AppConfig> providerProvider;

    public ProvideRepositoryFactory(CoreModule module, Provider<AppConfig> providerProvider) {

        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public Repository get() {
        return provideInstance(module, providerProvider);
    }

    public static ProvideRepositoryFactory create(CoreModule module, Provider<AppConfig> providerProvider) {
        return new ProvideRepositoryFactory(module, providerProvider);
    }

    /**
     * Resolves the config before the module runs, so a failing config provider fails here first.
     */
    public static Repository provideInstance(CoreModule instance, Provider<AppConfig> providerProvider) {
        return proxyProvide(instance, providerProvider.get());
    }

    public static Repository proxyProvide(CoreModule instance, AppConfig provider) {
        // A null result from the module throws here rather than reaching the callers.
        return Preconditions.checkNotNull(instance.provideRepository(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
