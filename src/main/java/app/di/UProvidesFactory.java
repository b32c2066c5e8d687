/*
 * Supplies TimerDao by handing the DatabaseHelper from the stored provider to
 * AppModule.provideBackupHelper and throwing NullPointerException on a null result. Cached by
 * DaggerAppComponent, the DAO is shared by getNotificationsHelper() and timerDao().
 */
package app.di;

import app.dao.TimerDao;
import app.database.DatabaseHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UProvidesFactory implements Provider {
  private final AppModule module;

  private final Provider<DatabaseHelper> provider;

  public UProvidesFactory(AppModule module, Provider<DatabaseHelper> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TimerDao provideNonNull(AppModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideBackupHelper(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UProvidesFactory create(AppModule module, Provider<DatabaseHelper> provider) {
    return new UProvidesFactory(module, provider);
  }

  public static TimerDao proxyProvide(AppModule instance, Provider<DatabaseHelper> provider) {
    // The helper is obtained before the module method is called, so any error in creating it
    // surfaces ahead of provideBackupHelper.
    return provideNonNull(instance, provider.get());
  }

  @Override
  public TimerDao get() {
    return proxyProvide(module, provider);
  }
}
