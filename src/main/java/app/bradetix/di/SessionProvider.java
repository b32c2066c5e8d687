/*
 * Builds an ExerciseDataManager from the module and four providers. get delegates to
 * resolveSession, which reads the ExerciseDao, ExercisePhotoDao, SyncApi and exercise id providers
 * in that order. createSession then passes those values to ExerciseModule.newSession, and a null
 * result throws NullPointerException. The class implements the raw Provider type and narrows get's
 * return type.
 */
package app.bradetix.di;

import app.api.SyncApi;
import app.dao.ExerciseDao;
import app.dao.ExercisePhotoDao;
import exercise.ExerciseDataManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SessionProvider implements Provider {
    private final ExerciseModule module;

    private final Provider<ExerciseDao> storeProvider;

    private final Provider<ExercisePhotoDao> repositoryProvider;

    private final Provider<SyncApi> settingsProvider;

    private final Provider<String> idProvider;

    /**
     * Only stores the references; nothing is read until get, so a null provider fails at that
     * point, not here.
     */
    public SessionProvider(
            ExerciseModule module,
            Provider<ExerciseDao> storeProvider,
            Provider<ExercisePhotoDao> repositoryProvider,
            Provider<SyncApi> settingsProvider,
            Provider<String> idProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.idProvider = idProvider;
    }

    @Override
    public ExerciseDataManager get() {
        return resolveSession(module, storeProvider, repositoryProvider, settingsProvider, idProvider);
    }

    /**
     * With the AppComponent-backed providers from BradeTixComponent, each call queries
     * AppComponent four times; the DoubleCheck wrapper around this provider limits that to the
     * first get.
     */
    public static ExerciseDataManager resolveSession(ExerciseModule instance, Provider<ExerciseDao> storeProvider, Provider<ExercisePhotoDao> repositoryProvider, Provider<SyncApi> settingsProvider, Provider<String> idProvider) {
        return createSession(instance, storeProvider.get(), repositoryProvider.get(), settingsProvider.get(), idProvider.get());
    }

    public static ExerciseDataManager createSession(ExerciseModule instance, ExerciseDao bradeTixStore, ExercisePhotoDao bradeTixRepository, SyncApi pref, String exerciseId) {
        return Preconditions.checkNotNull(instance.newSession(bradeTixStore, bradeTixRepository, pref, exerciseId), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory used by BradeTixComponent.initialize; it does the same as calling the
     * constructor.
     */
    public static SessionProvider create(
            ExerciseModule module,
            Provider<ExerciseDao> storeProvider,
            Provider<ExercisePhotoDao> repositoryProvider,
            Provider<SyncApi> settingsProvider,
            Provider<String> idProvider) {
        return new SessionProvider(module, storeProvider, repositoryProvider, settingsProvider, idProvider);
    }
}
