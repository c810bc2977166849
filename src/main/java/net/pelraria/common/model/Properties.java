/*
 * Process-wide app settings with built-in defaults, replaceable by a deserialized object through
 * setInstance. Gson maps server field names onto several fields, and setInstance puts back the
 * default for any checked numeric field that is zero and for an empty notice message.
 */
package net.pelraria.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.R;

public class Properties {
    // Default Properties
    public static final long minAppVersionCode = 10100;
    public static final Long DEFAULT_SHOW_FULL_AD_COUNT = 4L;
    public static final Long DEFAULT_RANDOM_CODE_COUNT = 10L;

    private static Properties instance = new Properties();

    @SerializedName("minVersionCode")
    public long minAppVersion = minAppVersionCode;
    @SerializedName("fullScreenAdCount")
    public long showFullAdCount = DEFAULT_SHOW_FULL_AD_COUNT;
    @SerializedName("latestVersionCode")
    public long latestAppVersion = 2000099;
    @SerializedName("noticeMessage")
    public String noticeMsg = ForegroundTrackingApplication.getInstance().getString(R.string.notice_msg);
    @SerializedName("randomCodeCount")
    public long randomCodeCount = DEFAULT_RANDOM_CODE_COUNT;
    @SerializedName("unityAdInterval")
    public int unityAdInterval = 30;
    /**
     * These two have no serialized name, so Gson fills them only from keys spelled exactly like
     * the fields.
     */
    public int reportAlertCount = 7;
    public int reportInterceptCount = 10;

    public static Properties getInstance() {
        return instance;
    }

    /**
     * Package-private; Gson can still build instances through it by reflection.
     */
    Properties() {

    }

    /**
     * The argument becomes the live instance and is modified in place; passing null throws when
     * the first field is read.
     */
    public static void setInstance(Properties instance) {
        Properties.instance = instance;

        // Zero is treated as unset, so an explicit zero cannot be kept; for example
        // showFullAdCount 0 becomes 4.
        if (Properties.instance.minAppVersion == 0) {
            Properties.instance.minAppVersion = minAppVersionCode;
        }
        if (Properties.instance.showFullAdCount == 0) {
            Properties.instance.showFullAdCount = DEFAULT_SHOW_FULL_AD_COUNT;
        }
        if (Properties.instance.latestAppVersion == 0) {
            Properties.instance.latestAppVersion = 2000099;
        }
        if (Properties.instance.randomCodeCount == 0) {
            Properties.instance.randomCodeCount = DEFAULT_RANDOM_CODE_COUNT;
        }

        if (Properties.instance.reportAlertCount == 0) {
            Properties.instance.reportAlertCount = 7;
        }
        if (Properties.instance.reportInterceptCount == 0) {
            Properties.instance.reportInterceptCount = 10;
        }

        // Null or empty notice text falls back to the resource string.
        if (TextUtils.isEmpty(Properties.instance.noticeMsg)) {
            Properties.instance.noticeMsg = ForegroundTrackingApplication.getInstance().getString(R.string.notice_msg);
        }
    }

    public static final String SHOW_FULL_SCREEN_AD_COUNT = "show_full_screen_ad_count";
    public static final String RANCHAT_NOTICE = "ranchat_notice";
    public static final String SIMCHAT_NOTICE = "simchat_notice";
    public static final String DATETALK_NOTICE = "datetalk_notice";
    public static final String TEENCHAT_NOTICE = "teenchat_notice";
    public static final String EVERYCHAT_NOTICE = "everychat_notice";
    public static final String LATEST_APP_VERSION_CODE = "latest_app_version_code";
    public static final String MIN_APP_VERSION_CODE = "min_app_version_code";
    public static final String RANDOM_CODE_COUNT = "random_code_count";
}
