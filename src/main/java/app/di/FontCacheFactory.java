/*
 * Supplies ExerciseDao instances by asking the held provider for a DatabaseHelper and passing it
 * to AppModule.provideFontCache, which returns a new DAO on each call.
 */
package app.di;

import app.dao.ExerciseDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FontCacheFactory implements Provider<ExerciseDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public FontCacheFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public ExerciseDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static FontCacheFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new FontCacheFactory(module, dbHelperProvider);
    }

    /**
     * Splits lookup from construction: this resolves the helper, then proxyProvide makes the
     * module call, which callers already holding a helper can use directly.
     */
    public static ExerciseDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * A null from the module raises NullPointerException instead of being returned.
     */
    public static ExerciseDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideFontCache(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
