// Stand-in for Firebase's inject.Provider (firebase-components, not served here): a lazily
// resolved component.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
