/*
 * Provides SchedulerProvider from AppModule2.createInstallationsApi, which makes a new
 * AppSchedulerProvider per call; a null result throws NullPointerException. Because DoubleCheck
 * wraps it, one instance serves getInstallationsApi(), schedulerProvider(), getSchedulerProvider()
 * and every WidgetPresenter.
 */
package app.di;

import schedulers.SchedulerProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class InstallationsApiFactory implements Provider {
  private final AppModule2 module;

  public InstallationsApiFactory(AppModule2 module) {
    this.module = module;
  }

  public static SchedulerProvider provideNonNull(AppModule2 instance) {
    return Preconditions.checkNotNull(instance.createInstallationsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstallationsApiFactory create(AppModule2 module) {
    return new InstallationsApiFactory(module);
  }

  public static SchedulerProvider proxyProvide(AppModule2 instance) {
    return provideNonNull(instance);
  }

  @Override
  public SchedulerProvider get() {
    return proxyProvide(module);
  }
}
