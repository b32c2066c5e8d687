/*
 * Supplies ObjectDao2 instances: get() obtains a DatabaseHelper from the held provider and passes
 * it to AppModule.provideExerciseCatalog, which builds a new DAO per call.
 */
package app.di;

import app.dao.ObjectDao2;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ExerciseCatalogFactory implements Provider<ObjectDao2> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public ExerciseCatalogFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public ObjectDao2 get() {
        return provideInstance(module, dbHelperProvider);
    }

    /**
     * Static creator matching the constructor; both only store their arguments, so a null module
     * or provider shows up only when get() runs.
     */
    public static ExerciseCatalogFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new ExerciseCatalogFactory(module, dbHelperProvider);
    }

    public static ObjectDao2 provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * A null result throws NullPointerException carrying this message.
     */
    public static ObjectDao2 proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideExerciseCatalog(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
