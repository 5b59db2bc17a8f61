// Stand-in for firebase-abt (not served): only the component factory the app calls.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    /** The registrar's component factory. The stand-in has no component to build: it returns a plain object. */
    public static Object lambda$getComponents$0(ComponentContainer container) {
        return new Object();
    }
}
