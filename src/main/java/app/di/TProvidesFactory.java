/*
 * Builds SupersetDao by passing the DatabaseHelper from the stored provider into
 * AppModule.providePrefsStore, and a null result throws NullPointerException. DaggerAppComponent
 * caches the DAO, so getAnalytics() and supersetDao() return the same one.
 */
package app.di;

import app.dao.SupersetDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public TProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SupersetDao provideNonNull(AppModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.providePrefsStore(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new TProvidesFactory(module, provider);
  }

  public static SupersetDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // The helper comes from the provider on every call, so a null provider fails only when a DAO
    // is first requested, not at create().
    return provideNonNull(instance, provider.get());
  }

  @Override
  public SupersetDao get() {
    return proxyProvide(module, provider);
  }
}
