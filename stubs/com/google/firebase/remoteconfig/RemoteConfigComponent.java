// Stand-in for Remote Config's RemoteConfigComponent (firebase-config, not served here): only the
// type, which perf/di/DaggerPerfComponent hands to Firebase Performance.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
