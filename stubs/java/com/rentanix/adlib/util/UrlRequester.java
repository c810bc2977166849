/* Stand-in for the Adlib SDK's UrlRequester (com.rentanix.adlib.util): ad report requests are logged, not sent; nothing reaches a network. */
package com.rentanix.adlib.util;

import java.util.Map;

public class UrlRequester {

    public enum RequestMethod {
        GET
    }

    public void request(String url, Map<String, String> params, RequestMethod method) {
        LogUtil.getInstance().debug(UrlRequester.class, method + " " + url);
    }
}
