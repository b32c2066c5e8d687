/*
 * Supplies HistoryExerciseDao instances: get() pulls a DatabaseHelper from the held provider and
 * passes it to AppModule.provideWorkoutStore, which returns a new DAO each time.
 */
package app.di;

import app.dao.HistoryExerciseDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WorkoutStoreFactory implements Provider<HistoryExerciseDao> {
    private final AppModule module;

    private final Provider<DatabaseHelper> dbHelperProvider;

    public WorkoutStoreFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * No caching here; each call yields a distinct HistoryExerciseDao.
     */
    @Override
    public HistoryExerciseDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static WorkoutStoreFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new WorkoutStoreFactory(module, dbHelperProvider);
    }

    public static HistoryExerciseDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Distinct from the HistoryExerciseInfoDao made by WidgetRendererFactory; a null module result
     * throws NullPointerException.
     */
    public static HistoryExerciseDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideWorkoutStore(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
