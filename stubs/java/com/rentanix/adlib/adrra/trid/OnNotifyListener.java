/* Stand-in for the Adlib SDK's 3D engine OnNotifyListener (com.rentanix.adlib.adrra.trid): key/value notices from the engine. */
package com.rentanix.adlib.adrra.trid;

public interface OnNotifyListener {

    int onNotify(String key, String value);
}
