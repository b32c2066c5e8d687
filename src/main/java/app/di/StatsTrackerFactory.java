/*
 * Supplies HistoryDao instances: get() obtains a DatabaseHelper from the held provider and calls
 * AppModule.provideStatsTracker with it, which builds a new DAO each time.
 */
package app.di;

import app.dao.HistoryDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StatsTrackerFactory implements Provider<HistoryDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public StatsTrackerFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public HistoryDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    /**
     * Creator matching the constructor; it stores references only, so missing dependencies are
     * found on the first get().
     */
    public static StatsTrackerFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new StatsTrackerFactory(module, dbHelperProvider);
    }

    public static HistoryDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * A null from the module throws NullPointerException rather than reaching callers.
     */
    public static HistoryDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideStatsTracker(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
