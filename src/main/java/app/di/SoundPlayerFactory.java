/*
 * Supplies ObjectDao instances by handing a DatabaseHelper from the held provider to
 * AppModule.provideSoundPlayer, which returns a new DAO per call.
 */
package app.di;

import app.dao.ObjectDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SoundPlayerFactory implements Provider<ObjectDao> {
    private final AppModule module;

    /**
     * Read on each get(), not at construction, so the helper is created or fetched only when a DAO
     * is requested.
     */
    private final Provider<DatabaseHelper> dbHelperProvider;

    public SoundPlayerFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public ObjectDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static SoundPlayerFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new SoundPlayerFactory(module, dbHelperProvider);
    }

    public static ObjectDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * ObjectDao differs from the ObjectDao2 built by ExerciseCatalogFactory; a null result throws
     * NullPointerException.
     */
    public static ObjectDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideSoundPlayer(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
