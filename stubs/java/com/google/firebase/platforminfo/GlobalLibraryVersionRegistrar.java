// Stand-in for firebase-common's platforminfo (not served): only what the app uses.
package com.google.firebase.platforminfo;

public class GlobalLibraryVersionRegistrar {
    /**
     * Nothing sets INSTANCE here, so it stays null; the library fills it in getInstance.
     */
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
}
