/*
 * Supplies MealDao instances by passing a DatabaseHelper from the held provider to
 * AppModule.provideNotificationHelper, which constructs a new DAO each call.
 */
package app.di;

import app.dao.MealDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationHelperFactory implements Provider<MealDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public NotificationHelperFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * No caching: two calls give two distinct MealDao objects.
     */
    @Override
    public MealDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static NotificationHelperFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new NotificationHelperFactory(module, dbHelperProvider);
    }

    /**
     * The helper is resolved before the module method runs, so a provider failure means no DAO is
     * built.
     */
    public static MealDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * A null module result becomes a NullPointerException.
     */
    public static MealDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideNotificationHelper(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
