// Stand-in for firebase-components (not served): the container Firebase hands a component factory.
package com.google.firebase.components;

public abstract class RestrictedComponentContainer implements ComponentContainer {
}
