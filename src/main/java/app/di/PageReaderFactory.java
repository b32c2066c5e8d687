/*
 * Supplies CalorieExerciseDao instances: each get() takes a DatabaseHelper from the held provider
 * and passes it to AppModule.providePageReader, which constructs a new DAO.
 */
package app.di;

import app.dao.CalorieExerciseDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PageReaderFactory implements Provider<CalorieExerciseDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public PageReaderFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * Delegates to the static path, so instance and static callers share one construction route.
     */
    @Override
    public CalorieExerciseDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static PageReaderFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new PageReaderFactory(module, dbHelperProvider);
    }

    public static CalorieExerciseDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * The module result is null-checked; null ends in NullPointerException rather than a null DAO.
     */
    public static CalorieExerciseDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.providePageReader(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
