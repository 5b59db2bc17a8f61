// Stand-in for firebase-common's platforminfo (not served): only what the app uses.
package com.google.firebase.platforminfo;

import java.util.Set;

public class DefaultUserAgentPublisher {
    /**
     * Both arguments are dropped; the library builds its user-agent string from them.
     */
    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
    }
}
