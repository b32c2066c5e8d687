/*
 * Static only: each call has AppModule2 construct a new PremiumStatus with no caching, and a null
 * result throws NullPointerException.
 */
package app.di;

import app.core.PremiumStatus;
import dagger.internal.Preconditions;

public final class PreferencesFactory {
  public static PremiumStatus providePreferences(AppModule2 module) {
    return Preconditions.checkNotNull(module.createPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
