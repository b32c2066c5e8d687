/*
 * Supplies ExtraworkoutDao instances on demand: get() pulls a DatabaseHelper from the held
 * provider and hands it to AppModule.provideAlarmScheduler, rejecting a null result.
 */
package app.di;

import app.dao.ExtraworkoutDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AlarmSchedulerFactory implements Provider<ExtraworkoutDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public AlarmSchedulerFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * Each call resolves the helper again and builds a new DAO, since provideAlarmScheduler
     * constructs one per call; whether the helper itself is shared depends on the provider passed
     * in.
     */
    @Override
    public ExtraworkoutDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static AlarmSchedulerFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new AlarmSchedulerFactory(module, dbHelperProvider);
    }

    public static ExtraworkoutDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null.
     */
    public static ExtraworkoutDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideAlarmScheduler(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
