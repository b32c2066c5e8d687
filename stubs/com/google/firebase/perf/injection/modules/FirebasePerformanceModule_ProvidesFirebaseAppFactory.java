// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesFirebaseAppFactory (not served here): hands on the module's FirebaseApp.
package com.google.firebase.perf.injection.modules;

import com.google.firebase.FirebaseApp;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesFirebaseAppFactory {
    private FirebasePerformanceModule_ProvidesFirebaseAppFactory() {}

    public static Provider<FirebaseApp> create(FirebasePerformanceModule module) {
        return () -> module.firebaseApp;
    }
}
