package net.pelraria.common.util;

import android.content.Intent;
import android.net.Uri;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.R;
import net.pelraria.common.model.Properties;

public class AppUpdater {

    /**
     * Fixed version code; it must be changed by hand for each release.
     */
    public static int getVersionCode() {
        return 2000099;
    }

    public static boolean needsUpdate() {
        // Compares against the latest version from Properties, narrowed from long to int.
        return getVersionCode() < (int)Properties.getInstance().latestAppVersion;
    }

    /**
     * appName is used only in the failure message; the intent always targets this app's own
     * package.
     */
    public static void openMarket(String appName) {
        try {
            Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ForegroundTrackingApplication.getInstance().getPackageName()));
            // NEW_TASK is needed because the activity is started from the application context.
            updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ForegroundTrackingApplication.getInstance().startActivity(updateIntent);
        } catch (Exception e) {
            ToastUtils.showToast(String.format(ForegroundTrackingApplication.getInstance().getString(R.string.fail_open_market), appName));
        }
    }
}
