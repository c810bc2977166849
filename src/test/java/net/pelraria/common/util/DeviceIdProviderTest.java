/*
 * Checks the order in which DeviceIdProvider picks an id: first the value stored under "key_uuid",
 * then ANDROID_ID, then Build.SERIAL, and last a random UUID. It also checks that the id it picks
 * is both written to preferences and cached in a static field.
 */
package net.pelraria.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The id of a fresh process with the given sources. */
    private String deviceId(String stored, String androidId, String serial) {
        // Clearing the static cache makes each call act like a fresh process. Without this, every
        // call after the first would return the first id.
        ReflectionHelpers.setStaticField(DeviceIdProvider.class, "cachedDeviceId", null);
        context.getSharedPreferences("local", Context.MODE_PRIVATE).edit().putString("key_uuid", stored).commit();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
        return DeviceIdProvider.getDeviceId(context);
    }

    @Test
    public void storedThenAndroidIdThenSerialThenRandom() {
        assertEquals("stored", deviceId("stored", "android-id", "serial"));
        assertEquals("android-id", deviceId(null, "android-id", "serial"));
        // An empty ANDROID_ID is passed over just like a missing one.
        assertEquals("serial", deviceId(null, "", "serial"));
        // UUID.fromString throws unless the fallback is a well-formed UUID, so this call is what
        // checks the random form.
        assertNotNull(UUID.fromString(deviceId(null, null, "")));
        // the first id found is kept: stored for the next process, cached for this one
        String id = deviceId(null, "android-id", "serial");
        // The chosen id is written to the "local" preferences under "key_uuid", which is the first
        // source read on the next start.
        assertEquals("android-id", context.getSharedPreferences("local", Context.MODE_PRIVATE).getString("key_uuid", null));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        // Changing ANDROID_ID afterwards has no effect, because the cached id wins.
        assertEquals(id, DeviceIdProvider.getDeviceId(context));
    }
}
