/*
 * Checks storage and audio-recording permissions and asks for them when any is missing.
 */
package net.pelraria.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean requestStoragePermissions(Activity activity) {
        boolean permissionValid = true;
        int writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int recordAudio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        // If any of the three is denied, all three are requested together with request code 0. The
        // user's answer arrives later in the activity's onRequestPermissionsResult, so false means
        // not yet granted rather than refused. True comes back only when all three are already
        // granted.
        if (writeStorage == PackageManager.PERMISSION_DENIED || recordAudio == PackageManager.PERMISSION_DENIED || readStorage == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            }, 0);
            permissionValid = false;
        }

        return permissionValid;
    }
}
