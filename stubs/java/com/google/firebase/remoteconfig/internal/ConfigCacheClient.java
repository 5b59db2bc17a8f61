/*
 * put stores at once and returns void, where the library's returns a Task.
 */
package com.google.firebase.remoteconfig.internal;

/**
 * Stand-in for Firebase Remote Config's ConfigCacheClient, which is not served here: only the
 * members the app calls. It holds the container in memory; nothing is written to disk.
 */
public class ConfigCacheClient {
    private volatile ConfigContainer container;

    public void put(ConfigContainer configContainer) {
        container = configContainer;
    }

    public ConfigContainer getBlocking() {
        return container;
    }
}
