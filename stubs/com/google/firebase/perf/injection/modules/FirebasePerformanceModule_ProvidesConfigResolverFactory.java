// Stand-in for Firebase Performance's Dagger factory
// FirebasePerformanceModule_ProvidesConfigResolverFactory (not served here): hands on the one ConfigResolver.
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.ConfigResolver;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesConfigResolverFactory {
    private FirebasePerformanceModule_ProvidesConfigResolverFactory() {}

    public static Provider<ConfigResolver> create(FirebasePerformanceModule module) {
        return ConfigResolver::getInstance;
    }
}
