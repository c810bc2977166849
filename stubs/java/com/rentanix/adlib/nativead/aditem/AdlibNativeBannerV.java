/* Stand-in for the Adlib SDK's AdlibNativeBannerV (com.rentanix.adlib.nativead.aditem): a native video ad. */
package com.rentanix.adlib.nativead.aditem;

import org.json.JSONObject;

public class AdlibNativeBannerV extends AdlibNativeCommon {

    public AdlibNativeBannerV(JSONObject data) {
        super(data);
    }
}
