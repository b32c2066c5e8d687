/*
 * Supplies ExtrasupersetExerciseDao instances: get() fetches a DatabaseHelper from the held
 * provider and calls AppModule.provideImageLoader with it, failing if that returns null.
 */
package app.di;

import app.dao.ExtrasupersetExerciseDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory implements Provider<ExtrasupersetExerciseDao> {
    private final AppModule module;

    /**
     * Queried once per get(), so a provider that yields a new helper each time gives each DAO its
     * own helper.
     */
    private final Provider<DatabaseHelper> dbHelperProvider;

    public ImageLoaderFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public ExtrasupersetExerciseDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static ImageLoaderFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new ImageLoaderFactory(module, dbHelperProvider);
    }

    public static ExtrasupersetExerciseDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Checks the module result with Preconditions.checkNotNull, which throws NullPointerException
     * with this message on null.
     */
    public static ExtrasupersetExerciseDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideImageLoader(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
