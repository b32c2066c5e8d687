/*
 * Supplies CaloriesDao instances: get() asks the held provider for a DatabaseHelper and hands it
 * to AppModule.providePageIndex, which builds a fresh DAO per call.
 */
package app.di;

import app.dao.CaloriesDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PageIndexFactory implements Provider<CaloriesDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public PageIndexFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public CaloriesDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    /**
     * Same as the constructor; both only store the references, so nulls surface later in get().
     */
    public static PageIndexFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new PageIndexFactory(module, dbHelperProvider);
    }

    public static CaloriesDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Usable directly with a helper already in hand; a null module result throws
     * NullPointerException.
     */
    public static CaloriesDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.providePageIndex(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
