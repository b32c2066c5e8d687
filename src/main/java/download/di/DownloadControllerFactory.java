/*
 * Supplies a DownloadController by pulling an ExerciseDao and a SyncApi from their providers and
 * passing them to DownloadDialogModule.createController. get() goes through resolveController,
 * which resolves both dependencies and then calls provideController. Every call asks the module
 * for a new controller, so any sharing comes from a wrapper placed around this factory.
 */
package download.di;

import app.api.SyncApi;
import app.dao.ExerciseDao;

import download.DownloadController;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DownloadControllerFactory implements Provider {
    private final DownloadDialogModule module;

    private final Provider<ExerciseDao> exerciseProvider;

    private final Provider<SyncApi> syncApiProvider;

    public DownloadControllerFactory(DownloadDialogModule module,
                                     Provider<ExerciseDao> exerciseProvider,
                                     Provider<SyncApi> syncApiProvider) {
        this.module = module;
        this.exerciseProvider = exerciseProvider;
        this.syncApiProvider = syncApiProvider;
    }

    public static DownloadController resolveController(DownloadDialogModule module,
                                                      Provider<ExerciseDao> exerciseProvider,
                                                      Provider<SyncApi> syncApiProvider) {
        // Both providers are queried on every call. Nothing here keeps their results.
        return provideController(module, exerciseProvider.get(), syncApiProvider.get());
    }

    public static DownloadController provideController(DownloadDialogModule module,
                                                       ExerciseDao exerciseDao, SyncApi syncApi) {
        // A null from the module fails here with a NullPointerException carrying this message,
        // instead of reaching the dialog.
        return Preconditions.checkNotNull(module.createController(exerciseDao, syncApi), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by DownloadDialogComponentImpl.initialize; it does the same as the
     * constructor.
     */
    public static DownloadControllerFactory create(DownloadDialogModule module,
                                                   Provider<ExerciseDao> exerciseProvider,
                                                   Provider<SyncApi> syncApiProvider) {
        return new DownloadControllerFactory(module, exerciseProvider, syncApiProvider);
    }

    @Override
    public DownloadController get() {
        return resolveController(module, exerciseProvider, syncApiProvider);
    }
}
