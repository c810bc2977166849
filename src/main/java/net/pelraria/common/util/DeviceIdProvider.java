/*
 * Supplies a device identifier and the UI language. getDeviceId keeps the id in a static field and
 * in shared preferences, so later calls return the same value. isKorean compares the configuration
 * locale's language with "ko", ignoring case.
 */
package net.pelraria.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import net.pelraria.common.ForegroundTrackingApplication;

import java.util.Locale;
import java.util.UUID;

public class DeviceIdProvider {

    private static String cachedDeviceId = null;

    @NonNull
    public static String getDeviceId(Context context) {
        if(!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        SharedPreferences prefs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        String pref_uuid = prefs.getString("key_uuid", null);
        String device_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The order of preference is the stored value, then ANDROID_ID, then Build.SERIAL, then a
        // random UUID; an id stored earlier keeps priority even if ANDROID_ID differs.
        if(!TextUtils.isEmpty(pref_uuid)) {
            cachedDeviceId = pref_uuid;
        } else  {
            if(!TextUtils.isEmpty(device_id)) {
                cachedDeviceId = device_id;
            } else if(!TextUtils.isEmpty(Build.SERIAL)) {
                cachedDeviceId = Build.SERIAL;
            } else {
                cachedDeviceId = UUID.randomUUID().toString();
            }
        }

        // Written back on every lookup, even when it was read from preferences, so a newly chosen
        // id survives restarts.
        prefs.edit().putString("key_uuid", cachedDeviceId).apply();

        return cachedDeviceId;
    }

    public static String getLanguage() {
        Locale locale = ForegroundTrackingApplication.getInstance().getResources().getConfiguration().locale;
        return locale != null ? locale.getLanguage() : "";
    }

    public static boolean isKorean() {
        return getLanguage().equalsIgnoreCase("ko");
    }
}
