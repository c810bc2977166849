/* Stand-in for the Adlib SDK's LogUtil (com.rentanix.adlib.util): writes the SDK's messages to the Android log. */
package com.rentanix.adlib.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "adlib";
    private static final LogUtil instance = new LogUtil();

    public static LogUtil getInstance() {
        return instance;
    }

    public void debug(Class<?> source, String message) {
        Log.d(TAG, source.getSimpleName() + " " + message);
    }

    public void debugException(Class<?> source, Throwable e) {
        Log.d(TAG, source.getSimpleName(), e);
    }

    public void error(Class<?> source, Throwable e) {
        Log.e(TAG, source.getSimpleName(), e);
    }
}
