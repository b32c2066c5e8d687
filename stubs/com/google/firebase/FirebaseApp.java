// Stand-in for Firebase's FirebaseApp (firebase-common, not served here): only the type, which
// perf/di/DaggerPerfComponent hands to Firebase Performance.
package com.google.firebase;

public class FirebaseApp {
}
