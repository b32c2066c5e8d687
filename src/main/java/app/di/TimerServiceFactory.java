/*
 * Supplies ExtrasupersetDao instances: get() takes a DatabaseHelper from the held provider and
 * gives it to AppModule.provideTimerService, which builds a fresh DAO each call.
 */
package app.di;

import app.dao.ExtrasupersetDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TimerServiceFactory implements Provider<ExtrasupersetDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public TimerServiceFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public ExtrasupersetDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static TimerServiceFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new TimerServiceFactory(module, dbHelperProvider);
    }

    /**
     * Resolves the helper first, then builds; a throw from the provider means the module method
     * never runs.
     */
    public static ExtrasupersetDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Null module output throws NullPointerException with this message.
     */
    public static ExtrasupersetDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideTimerService(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
