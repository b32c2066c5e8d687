// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory (not served here): hands on the module's Remote Config component.
package com.google.firebase.perf.injection.modules;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory {
    private FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory() {}

    public static Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> create(FirebasePerformanceModule module) {
        return () -> module.remoteConfigComponent;
    }
}
