package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class DeviceFingerprint {
    public static final DeviceFingerprint INSTANCE = null;
    private static final String PREF_KEY_DEVICE_FINGERPRINT = "PREF_KEY_DEVICE_FINGERPRINT";

    static {
        Reflection.getOrCreateKotlinClass(DeviceFingerprint.class).getSimpleName();
    }

    // Returns the stored fingerprint, or stores and returns a fresh random one.
    public static final String getDeviceFingerprint(Context context) {
        // A fresh UUID is made on every call, but it is only written when the stored value is null
        // or is blank.
        UUID randomUUID = UUID.randomUUID();
        String uuid = randomUUID.toString();
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            if(sharedPreferences != null) {
                String storedFingerprint = sharedPreferences.getString(PREF_KEY_DEVICE_FINGERPRINT, null);
                if(!(storedFingerprint == null || StringsKt.isBlank(storedFingerprint))) {
                    return storedFingerprint;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(PREF_KEY_DEVICE_FINGERPRINT, uuid).apply();
                editor.commit();
            }
        } catch (Throwable ignored) {
        }
        return uuid;
    }
}
