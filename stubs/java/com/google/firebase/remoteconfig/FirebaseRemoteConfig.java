/*
 * Fills the defaults cache synchronously: both setDefaultsAsync overloads parse and store before
 * returning and return void, where the library's return a Task that completes later.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for Firebase Remote Config, which is not served here: only the members the app calls.
 * It answers through its get handler from the defaults set with setDefaultsAsync (a map, or a
 * res/xml file of {@code <entry><key/><value/></entry>}); fetchAndActivate reaches no server, so the
 * activated configs stay empty.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();

    public final ConfigGetParameterHandler getHandler =
            new ConfigGetParameterHandler(activatedConfigsCache, defaultConfigsCache);

    /**
     * One lazily built instance per process, where the library keeps one per FirebaseApp.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        // The real library finds the app's context through its own start-up provider.
        try (XmlResourceParser xml = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        setDefaultsWithStringsMap(defaults);
    }

    public void setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> defaultsStringMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            defaultsStringMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        setDefaultsWithStringsMap(defaultsStringMap);
    }

    /** The new defaults replace the old ones. */
    private void setDefaultsWithStringsMap(Map<String, String> defaultsStringMap) {
        try {
            defaultConfigsCache.put(new ConfigContainer(new JSONObject(defaultsStringMap),
                    ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject()));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }
    }

    /**
     * Empty and void; the library's fetches, activates and returns a Task telling whether new
     * configs were activated.
     */
    public void fetchAndActivate() {
    }

    public String getString(String key) {
        return getHandler.getString(key);
    }

    public long getLong(String key) {
        return getHandler.getLong(key);
    }
}
