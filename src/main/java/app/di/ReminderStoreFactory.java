/*
 * Supplies MealPlanDao instances: get() pulls a DatabaseHelper from the held provider and passes
 * it to AppModule.provideReminderStore, which builds a new DAO each call.
 */
package app.di;

import app.dao.MealPlanDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ReminderStoreFactory implements Provider<MealPlanDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public ReminderStoreFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * A fresh object on every call; callers wanting one shared DAO must keep it themselves.
     */
    @Override
    public MealPlanDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static ReminderStoreFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new ReminderStoreFactory(module, dbHelperProvider);
    }

    public static MealPlanDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * A null module result throws NullPointerException with this message.
     */
    public static MealPlanDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideReminderStore(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
