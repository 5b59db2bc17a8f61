/*
 * Reads both caches from memory, where the library's getBlocking may wait on a disk read; a cache
 * with no container yet counts as a miss.
 */
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import org.json.JSONException;

/**
 * Stand-in for Firebase Remote Config's ConfigGetParameterHandler, which is not served here: only
 * the members the app calls. A value comes from the activated configs, else the defaults, else
 * "" or 0.
 */
public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedConfigsCache;

    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedConfigsCache,
            ConfigCacheClient defaultConfigsCache) {
        this.activatedConfigsCache = activatedConfigsCache;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    public String getString(String key) {
        String activatedString = getStringFromCache(activatedConfigsCache, key);
        if (activatedString != null) {
            callListeners(key, getConfigsFromCache(activatedConfigsCache));
            return activatedString;
        }
        String defaultsString = getStringFromCache(defaultConfigsCache, key);
        if (defaultsString != null) {
            return defaultsString;
        }
        logParameterValueDoesNotExist(key, "String");
        return "";
    }

    public long getLong(String key) {
        Long activatedLong = getLongFromCache(activatedConfigsCache, key);
        if (activatedLong != null) {
            callListeners(key, getConfigsFromCache(activatedConfigsCache));
            return activatedLong;
        }
        Long defaultsLong = getLongFromCache(defaultConfigsCache, key);
        if (defaultsLong != null) {
            return defaultsLong;
        }
        logParameterValueDoesNotExist(key, "Long");
        return 0L;
    }

    private static String getStringFromCache(ConfigCacheClient cacheClient, String key) {
        ConfigContainer cachedContainer = getConfigsFromCache(cacheClient);
        if (cachedContainer == null) {
            return null;
        }
        try {
            return cachedContainer.getConfigs().getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Long getLongFromCache(ConfigCacheClient cacheClient, String key) {
        ConfigContainer cachedContainer = getConfigsFromCache(cacheClient);
        if (cachedContainer == null) {
            return null;
        }
        try {
            return cachedContainer.getConfigs().getLong(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cacheClient) {
        return cacheClient.getBlocking();
    }

    /** The real handler tells the personalization listeners; none are registered here. */
    public void callListeners(String key, ConfigContainer configContainer) {
    }

    public static void logParameterValueDoesNotExist(String key, String valueType) {
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", valueType, key));
    }
}
