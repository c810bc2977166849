/* Stand-in for the Adlib SDK's NativeAdFactory (com.rentanix.adlib.nativead): turns an ad response's "ad" object into a native ad (a video ad when it has "video"). */
package com.rentanix.adlib.nativead;

import com.rentanix.adlib.nativead.aditem.AdlibNativeBannerV;
import com.rentanix.adlib.nativead.aditem.AdlibNativeCommon;

import org.json.JSONObject;

public class NativeAdFactory {

    /** The stand-in has no ad types to register. */
    public static void init() {
    }

    public static AdlibNativeCommon parse(JSONObject response) {
        JSONObject ad = response.optJSONObject("ad");
        if (ad == null) {
            return null;
        }
        return ad.has("video") ? new AdlibNativeBannerV(ad) : new AdlibNativeCommon(ad);
    }
}
