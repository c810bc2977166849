/* Stand-in for the Adlib SDK's AdlibConfig (com.rentanix.adlib): the platforms bound by name, the 3D loader path, and ad reports (logged only). */
package com.rentanix.adlib;

import com.rentanix.adlib.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdlibConfig {

    private static final AdlibConfig instance = new AdlibConfig();

    /** Platform name to the app's SubAdlibAdViewCore class name, in binding order. */
    final Map<String, String> platforms = new LinkedHashMap<>();
    String loaderPath;

    public static AdlibConfig getInstance() {
        return instance;
    }

    public void bindPlatform(String platform, String className) {
        platforms.put(platform, className);
    }

    public String getLoaderPath() {
        return loaderPath;
    }

    public void bannerImp(SubAdlibAdViewCore view) {
        LogUtil.getInstance().debug(AdlibConfig.class, "banner impression " + view.platform);
    }

    public void bannerClk(SubAdlibAdViewCore view) {
        LogUtil.getInstance().debug(AdlibConfig.class, "banner click " + view.platform);
    }

    public void interstitialImp(String placementId, String platform) {
        LogUtil.getInstance().debug(AdlibConfig.class, "interstitial impression " + platform + " " + placementId);
    }

    public void interstitialClk(String placementId, String platform) {
        LogUtil.getInstance().debug(AdlibConfig.class, "interstitial click " + platform + " " + placementId);
    }
}
