/*
 * Supplies DatabaseHelper instances: get() takes a Context from the held provider and passes it to
 * AppModule.provideAppComponent, which builds a new helper each time.
 */
package app.di;

import android.content.Context;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Its output can serve as the Provider<DatabaseHelper> that the DAO factories in this package
 * take.
 */
public final class AppComponentFactory implements Provider<DatabaseHelper> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppComponentFactory(AppModule module, Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DatabaseHelper get() {
        return provideInstance(module, contextProvider);
    }

    public static AppComponentFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppComponentFactory(module, contextProvider);
    }

    /**
     * The context is fetched before the module is called, so a failing context provider stops
     * creation before any helper exists.
     */
    public static DatabaseHelper provideInstance(AppModule instance, Provider<Context> contextProvider) {
        return proxyProvide(instance, contextProvider.get());
    }

    /**
     * Callers that already hold a Context can use this directly; a null from the module throws
     * NullPointerException.
     */
    public static DatabaseHelper proxyProvide(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAppComponent(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
