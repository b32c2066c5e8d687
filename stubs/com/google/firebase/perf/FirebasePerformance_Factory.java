// Stand-in for Firebase Performance's Dagger factory FirebasePerformance_Factory (not served here):
// the stand-in FirebasePerformance keeps no inputs, so the factory hands out its one instance.
package com.google.firebase.perf;

import app.installations.InstallationsApi;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import javax.inject.Provider;

public final class FirebasePerformance_Factory {
    private FirebasePerformance_Factory() {}

    public static Provider<FirebasePerformance> create(
            Provider<FirebaseApp> firebaseApp,
            Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfig,
            Provider<InstallationsApi> installations,
            Provider<com.google.firebase.inject.Provider<TransportFactory>> transportFactory,
            Provider<RemoteConfigManager> remoteConfigManager,
            Provider<ConfigResolver> configResolver,
            Provider<SessionManager> sessionManager) {
        // Every argument is ignored and each get gives the one shared instance, whereas Firebase's
        // factory builds a FirebasePerformance from these providers.
        return FirebasePerformance::getInstance;
    }
}
