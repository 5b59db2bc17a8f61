// Stand-in for firebase-components' inject.Provider (not served): the app only names the type.
package com.google.firebase.inject;

public interface Provider<T> {
}
