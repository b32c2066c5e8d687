/*
 * Supplies WorkoutDao from AppModule.provideCalendarSync, given the DatabaseHelper read from the
 * stored provider; a null result throws NullPointerException. Wrapped in DoubleCheck by
 * DaggerAppComponent, the DAO is shared by getLocalDb() and workoutDao().
 */
package app.di;

import app.dao.WorkoutDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public WProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WorkoutDao provideNonNull(AppModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideCalendarSync(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new WProvidesFactory(module, provider);
  }

  public static WorkoutDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // The helper is fetched on every call, so a null provider fails only when a DAO is first
    // requested, not at create().
    return provideNonNull(instance, provider.get());
  }

  @Override
  public WorkoutDao get() {
    return proxyProvide(module, provider);
  }
}
