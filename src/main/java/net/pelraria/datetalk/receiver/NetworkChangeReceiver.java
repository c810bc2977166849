package net.pelraria.datetalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.pelraria.common.event.BooleanEvent;
import net.pelraria.common.event.RxBus;
import net.pelraria.common.util.NetworkUtils;

/**
 * Registered in the manifest for android.net.conn.CONNECTIVITY_CHANGE; posts the connected state
 * as a BooleanEvent on the RxBus.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read; the state is queried fresh, so the event carries the current
        // connection.
        RxBus.post(new BooleanEvent(NetworkUtils.isConnected(context)));
    }
}
