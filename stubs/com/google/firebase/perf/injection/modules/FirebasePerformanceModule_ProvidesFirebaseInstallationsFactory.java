// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory (not served here): hands on the module's installations.
package com.google.firebase.perf.injection.modules;

import app.installations.InstallationsApi;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory {
    private FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory() {}

    public static Provider<InstallationsApi> create(FirebasePerformanceModule module) {
        return () -> module.installations;
    }
}
