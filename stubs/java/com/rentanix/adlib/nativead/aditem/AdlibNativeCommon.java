/* Stand-in for the Adlib SDK's AdlibNativeCommon (com.rentanix.adlib.nativead.aditem): a native ad parsed from an ad response. */
package com.rentanix.adlib.nativead.aditem;

import org.json.JSONObject;

public class AdlibNativeCommon {

    protected final JSONObject data;

    public AdlibNativeCommon(JSONObject data) {
        this.data = data;
    }
}
