/*
 * Supplies HistoryDao2 instances through AppModule.providePageLoader, feeding it a DatabaseHelper
 * pulled from the held provider on each get().
 */
package app.di;

import app.dao.HistoryDao2;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PageLoaderFactory implements Provider<HistoryDao2> {
    private final AppModule module;

    /**
     * Its get() is called once for every DAO produced and the result is not stored, so sharing the
     * helper depends on this provider.
     */
    private final Provider<DatabaseHelper> dbHelperProvider;

    public PageLoaderFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public HistoryDao2 get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static PageLoaderFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new PageLoaderFactory(module, dbHelperProvider);
    }

    public static HistoryDao2 provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * HistoryDao2 is a distinct type from HistoryDao; a null from the module throws
     * NullPointerException with this message.
     */
    public static HistoryDao2 proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.providePageLoader(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
