// Stand-in for firebase-components (not served): only what the app calls.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
