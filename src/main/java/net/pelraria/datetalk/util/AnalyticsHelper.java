package net.pelraria.datetalk.util;

import android.util.Log;

/**
 * Screen events, written to the log.
 */
public class AnalyticsHelper {

    private static final String TAG = "Analytics";

    /**
     * Only writes a debug log under the Analytics tag; nothing is sent anywhere.
     */
    public static void onActivityResumed() {
        Log.d(TAG, "activity resumed");
    }
}
