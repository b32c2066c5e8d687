package perf.di;

import app.installations.InstallationsApi;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import components.ComponentProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import performance.PerfConfig;
import performance.SessionConfigFactory;

import perfmodule.FirebaseAppFactory;
import perfmodule.InstallationsApiFactory;
import perfmodule.PerfConfigFactory;
import perfmodule.PerfModule;
import perfmodule.RemoteConfigFactory;
import perfmodule.RemoteConfigManagerFactory;
import perfmodule.RemoteConfigResponseFactory;
import perfmodule.SessionManagerFactory;

import response.RemoteConfigResponse;

/**
 * Assembles the PerfConfig graph from a single PerfModule, and every input binding comes from that
 * module.
 */
public final class DaggerPerfComponent implements PerfComponent {
  private Provider<FirebaseApp> firebaseAppProvider;

  private Provider<ComponentProvider<RemoteConfigComponent>> remoteConfigProvider;

  private Provider<InstallationsApi> configResolverProvider;

  private Provider<ComponentProvider<RemoteConfigResponse>> remoteConfigResponseProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<com.google.firebase.perf.config.ConfigResolver> perfConfigProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<PerfConfig> sessionConfigProvider;

  private DaggerPerfComponent(PerfModule module) {

    initialize(module);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The seven providers must be assigned before SessionConfigFactory.create, because it captures
   * their current values. Moving them after would hand it nulls.
   */
  private void initialize(final PerfModule module) {

    this.firebaseAppProvider = FirebaseAppFactory.create(module);
    this.remoteConfigProvider = RemoteConfigFactory.create(module);
    this.configResolverProvider = InstallationsApiFactory.create(module);
    this.remoteConfigResponseProvider = RemoteConfigResponseFactory.create(module);
    this.remoteConfigManagerProvider = RemoteConfigManagerFactory.create(module);
    this.perfConfigProvider = PerfConfigFactory.create(module);
    this.sessionManagerProvider = SessionManagerFactory.create(module);
    // Only the final PerfConfig binding goes through DoubleCheck, making it the component's scoped
    // value; its seven inputs stay plain factories.
    this.sessionConfigProvider =
        DoubleCheck.provider(
            SessionConfigFactory.create(
                firebaseAppProvider,
                remoteConfigProvider,
                configResolverProvider,
                remoteConfigResponseProvider,
                remoteConfigManagerProvider,
                perfConfigProvider,
                sessionManagerProvider));
  }

  @Override
  public PerfConfig getPerfConfig() {
    // Every call goes through the DoubleCheck wrapper built in initialize.
    return sessionConfigProvider.get();
  }

  public static final class Builder {
    private PerfModule module;

    private Builder() {}

    public PerfComponent build() {
      // Fails here when setModule was never called, since there is no default module.
      Preconditions.checkBuilderRequirement(module, PerfModule.class);
      return new DaggerPerfComponent(module);
    }

    public Builder setModule(PerfModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
