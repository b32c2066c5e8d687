/*
 * Supplies ExercisePhotoDao instances by passing a DatabaseHelper from the held provider to
 * AppModule.provideThemeStore, which constructs a new DAO per call.
 */
package app.di;

import app.dao.ExercisePhotoDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ThemeStoreFactory implements Provider<ExercisePhotoDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public ThemeStoreFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * Two calls produce two distinct DAOs, each built around whatever helper the provider returns
     * at that moment.
     */
    @Override
    public ExercisePhotoDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static ThemeStoreFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new ThemeStoreFactory(module, dbHelperProvider);
    }

    public static ExercisePhotoDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * The module output is null-checked; a null throws NullPointerException with this message.
     */
    public static ExercisePhotoDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideThemeStore(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
