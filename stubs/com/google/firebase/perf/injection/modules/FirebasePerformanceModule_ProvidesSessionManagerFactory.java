// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesSessionManagerFactory (not served here): hands on the one SessionManager.
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.session.SessionManager;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesSessionManagerFactory {
    private FirebasePerformanceModule_ProvidesSessionManagerFactory() {}

    public static Provider<SessionManager> create(FirebasePerformanceModule module) {
        return SessionManager::getInstance;
    }
}
