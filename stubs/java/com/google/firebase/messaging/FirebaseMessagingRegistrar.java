// Stand-in for firebase-messaging (not served): only the component factory the app calls.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    /** The registrar's component factory. The stand-in has no component to build: it returns a plain object. */
    public static Object lambda$getComponents$0(ComponentContainer container) {
        // The container is ignored; the library's factory builds its component from it.
        return new Object();
    }
}
