/*
 * Builds WorkoutDayDao by handing the DatabaseHelper from the stored provider to
 * AppModule.provideShareIntentBuilder, and a null result throws NullPointerException.
 * DaggerAppComponent caches the DAO for getProgressRepository(), workoutDayDao() and each
 * WidgetPresenter.
 */
package app.di;

import app.dao.WorkoutDayDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class XProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public XProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WorkoutDayDao provideNonNull(AppModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideShareIntentBuilder(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static XProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new XProvidesFactory(module, provider);
  }

  public static WorkoutDayDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // The helper is obtained first, so an error while creating it surfaces before
    // provideShareIntentBuilder runs.
    return provideNonNull(instance, provider.get());
  }

  @Override
  public WorkoutDayDao get() {
    return proxyProvide(module, provider);
  }
}
