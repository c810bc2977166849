/* Stand-in for the Adlib SDK's PlatformManager (com.rentanix.adlib.platform): whether ads can be shown, and opening an ad's link. */
package com.rentanix.adlib.platform;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.rentanix.adlib.util.LogUtil;

public class PlatformManager {

    private static final PlatformManager instance = new PlatformManager();

    public static PlatformManager getInstance() {
        return instance;
    }

    /** Ads are available while the device has a connection. */
    public boolean isAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the ad's link in the browser; the placement and the three report codes are only logged. */
    public void openUrl(Context context, String url, String placementId, int code1, int code2, int code3) {
        LogUtil.getInstance().debug(PlatformManager.class, "open " + url + " [" + placementId + " " + code1 + "," + code2 + "," + code3 + "]");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
