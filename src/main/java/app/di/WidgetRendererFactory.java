/*
 * Supplies HistoryExerciseInfoDao instances by handing a DatabaseHelper from the held provider to
 * AppModule.provideWidgetRenderer, which builds a new DAO per call.
 */
package app.di;

import app.dao.HistoryExerciseInfoDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WidgetRendererFactory implements Provider<HistoryExerciseInfoDao> {
    private final AppModule module;

    /**
     * Consulted once per get() and never cached, so helper sharing is decided by the provider
     * passed in.
     */
    private final Provider<DatabaseHelper> dbHelperProvider;

    public WidgetRendererFactory(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {

        this.module = module;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public HistoryExerciseInfoDao get() {
        return provideInstance(module, dbHelperProvider);
    }

    public static WidgetRendererFactory create(AppModule module, Provider<DatabaseHelper> dbHelperProvider) {
        return new WidgetRendererFactory(module, dbHelperProvider);
    }

    public static HistoryExerciseInfoDao provideInstance(AppModule instance, Provider<DatabaseHelper> dbHelperProvider) {
        return proxyProvide(instance, dbHelperProvider.get());
    }

    /**
     * Static route for callers that already hold a helper; a null from the module throws
     * NullPointerException.
     */
    public static HistoryExerciseInfoDao proxyProvide(AppModule instance, DatabaseHelper dbHelper) {
        return Preconditions.checkNotNull(instance.provideWidgetRenderer(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
