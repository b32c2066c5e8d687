// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory (not served here): hands on the one RemoteConfigManager.
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.RemoteConfigManager;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory {
    private FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory() {}

    public static Provider<RemoteConfigManager> create(FirebasePerformanceModule module) {
        return RemoteConfigManager::getInstance;
    }
}
