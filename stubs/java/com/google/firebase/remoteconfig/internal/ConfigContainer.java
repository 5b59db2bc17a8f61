/*
 * Nothing here throws the declared JSONException; the library's constructor builds JSON and can.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config's ConfigContainer, which is not served here: only the members
 * the app calls. It keeps the configs; the fetch time, experiments and personalization metadata are
 * taken and left unread.
 */
public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configsJson;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata) throws JSONException {
        this.configsJson = configsJson;
    }

    public JSONObject getConfigs() {
        return configsJson;
    }
}
