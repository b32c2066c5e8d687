/*
 * Builds WorkoutExerciseDao by passing the DatabaseHelper from the stored provider to
 * AppModule.provideChartBuilder; a null result throws NullPointerException. DaggerAppComponent
 * caches the result, so getWorkoutRepository() and workoutExerciseDao() return one instance.
 */
package app.di;

import app.dao.WorkoutExerciseDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class VProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public VProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WorkoutExerciseDao provideNonNull(AppModule instance,
      DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideChartBuilder(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new VProvidesFactory(module, provider);
  }

  public static WorkoutExerciseDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // provider.get() runs first, so a null provider or a failing helper throws before
    // provideChartBuilder is entered.
    return provideNonNull(instance, provider.get());
  }

  @Override
  public WorkoutExerciseDao get() {
    return proxyProvide(module, provider);
  }
}
