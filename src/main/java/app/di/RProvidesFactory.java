/*
 * Supplies NutritionDaysDao by fetching a DatabaseHelper from the stored provider and passing it
 * to AppModule.provideProgressSync; a null result throws NullPointerException. DaggerAppComponent
 * caches the result, which getExerciseRepository(), nutritionDaysDao() and workoutStore() then
 * share.
 */
package app.di;

import app.dao.NutritionDaysDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public RProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NutritionDaysDao provideNonNull(AppModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideProgressSync(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new RProvidesFactory(module, provider);
  }

  public static NutritionDaysDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // The helper is fetched before the module method runs, so a failure while building it surfaces
    // first and provideProgressSync is never called.
    return provideNonNull(instance, provider.get());
  }

  @Override
  public NutritionDaysDao get() {
    return proxyProvide(module, provider);
  }
}
