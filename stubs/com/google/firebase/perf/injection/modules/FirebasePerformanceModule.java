// Stand-in for Firebase Performance's injection.modules.FirebasePerformanceModule (not served
// here): keeps the app, installations and components that its Provides*Factory classes hand on.
package com.google.firebase.perf.injection.modules;

import app.installations.InstallationsApi;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebasePerformanceModule {
    final FirebaseApp firebaseApp;
    final InstallationsApi installations;
    final Provider<RemoteConfigComponent> remoteConfigComponent;
    final Provider<TransportFactory> transportFactory;

    public FirebasePerformanceModule(FirebaseApp firebaseApp, InstallationsApi installations,
            Provider<RemoteConfigComponent> remoteConfigComponent,
            Provider<TransportFactory> transportFactory) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.remoteConfigComponent = remoteConfigComponent;
        this.transportFactory = transportFactory;
    }
}
