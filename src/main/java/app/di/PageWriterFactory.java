/*
 * Supplies CategoryDao instances by giving AppModule.providePageWriter a DatabaseHelper taken from
 * the held provider; a new DAO is built on every get().
 */
package app.di;

import app.dao.CategoryDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PageWriterFactory implements Provider<CategoryDao> {
    private final AppModule module;

    /**
     * Any Provider<DatabaseHelper> fits, for example an AppComponentFactory, which creates a new
     * helper per call.
     */
    private final Provider<DatabaseHelper> dbHelperProvider;

    public PageWriterFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public CategoryDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static PageWriterFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new PageWriterFactory(module, dbHelperProvider);
    }

    public static CategoryDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Throws NullPointerException with this message if the module returns null.
     */
    public static CategoryDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.providePageWriter(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
