/*
 * Supplies NutritionPlansDao by handing the DatabaseHelper from the stored provider to
 * AppModule.provideLocaleManager and throwing NullPointerException if that returns null. Cached by
 * DaggerAppComponent, the one DAO serves getDataStore(), nutritionPlansDao() and userRepository().
 */
package app.di;

import app.dao.NutritionPlansDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public SProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NutritionPlansDao provideNonNull(AppModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideLocaleManager(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new SProvidesFactory(module, provider);
  }

  public static NutritionPlansDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // provider.get() runs first, so a null provider or a failing helper throws before
    // provideLocaleManager is entered.
    return provideNonNull(instance, provider.get());
  }

  @Override
  public NutritionPlansDao get() {
    return proxyProvide(module, provider);
  }
}
