/*
 * Exposes one lazily built FirebasePerformance through getPerfConfig. Builder.setModule must be
 * called before build. The constructor then runs initialize once, creating one factory per input
 * and a memoized factory for the final object, so nothing is constructed until the first
 * getPerfConfig call.
 */
package perf.di;

import app.installations.InstallationsApi;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.android.datatransport.TransportFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.FirebasePerformance_Factory;

import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesConfigResolverFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesSessionManagerFactory;

/**
 * Assembles the FirebasePerformance graph from a single FirebasePerformanceModule, and every
 * input binding comes from that module.
 */
public final class DaggerPerfComponent implements PerfComponent {
  private Provider<FirebaseApp> firebaseAppProvider;

  /**
   * Yields a Firebase inject Provider of RemoteConfigComponent rather than the component itself, a
   * handle FirebasePerformance can resolve later.
   */
  private Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigProvider;

  /**
   * Supplies the InstallationsApi from the module's installations factory.
   */
  private Provider<InstallationsApi> configResolverProvider;

  /**
   * Supplies a Firebase inject Provider of TransportFactory.
   */
  private Provider<com.google.firebase.inject.Provider<TransportFactory>> remoteConfigResponseProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Supplies the ConfigResolver from the module's config resolver factory.
   */
  private Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider;

  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Memoizing provider of the FirebasePerformance instance that getPerfConfig returns.
   */
  private Provider<FirebasePerformance> sessionConfigProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the module.
   */
  private DaggerPerfComponent(FirebasePerformanceModule module) {

    initialize(module);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The seven providers must be assigned before FirebasePerformance_Factory.create, because it
   * captures their current values. Moving them after would hand it nulls.
   */
  private void initialize(final FirebasePerformanceModule module) {

    // Each module factory calls its provides method on every get. The arguments later passed to
    // FirebasePerformance_Factory.create are positional and must follow its parameter order.
    this.firebaseAppProvider = FirebasePerformanceModule_ProvidesFirebaseAppFactory.create(module);
    this.remoteConfigProvider = FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.create(module);
    this.configResolverProvider = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.create(module);
    this.remoteConfigResponseProvider = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.create(module);
    this.remoteConfigManagerProvider = FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory.create(module);
    this.perfConfigProvider = FirebasePerformanceModule_ProvidesConfigResolverFactory.create(module);
    this.sessionManagerProvider = FirebasePerformanceModule_ProvidesSessionManagerFactory.create(module);
    // Only the final FirebasePerformance binding goes through DoubleCheck, making it the
    // component's scoped value; its seven inputs stay plain factories.
    this.sessionConfigProvider =
        DoubleCheck.provider(
            FirebasePerformance_Factory.create(
                firebaseAppProvider,
                remoteConfigProvider,
                configResolverProvider,
                remoteConfigResponseProvider,
                remoteConfigManagerProvider,
                perfConfigProvider,
                sessionManagerProvider));
  }

  @Override
  public FirebasePerformance getPerfConfig() {
    // The first call constructs FirebasePerformance; every later call returns that same instance.
    return sessionConfigProvider.get();
  }

  public static final class Builder {
    private FirebasePerformanceModule module;

    private Builder() {}

    public PerfComponent build() {
      // Throws IllegalStateException if setModule was never called, since there is no default
      // module.
      Preconditions.checkBuilderRequirement(module, FirebasePerformanceModule.class);
      return new DaggerPerfComponent(module);
    }

    public Builder setModule(FirebasePerformanceModule module) {
      // A null module is rejected here with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
