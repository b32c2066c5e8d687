// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory (not served here): hands on the module's transport factory.
package com.google.firebase.perf.injection.modules;

import com.google.android.datatransport.TransportFactory;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory {
    private FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory() {}

    public static Provider<com.google.firebase.inject.Provider<TransportFactory>> create(FirebasePerformanceModule module) {
        return () -> module.transportFactory;
    }
}
