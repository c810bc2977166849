package net.pelraria.datetalk.util;

import android.app.Activity;
import android.app.Dialog;

import net.pelraria.common.dialog.BaseDialog;
import net.pelraria.datetalk.R;

/**
 * Holds the no-network guide dialog, so that a later call can dismiss it.
 */
public class ConnectionHelper {

    /**
     * This field is static and shared by all activities. dismissNoNetworkGuide is the only method
     * that clears it.
     */
    private static Dialog noNetworkDialog;

    /**
     * Shown only if it is not already showing.
     */
    public static void showNoNetworkGuide(Activity activity) {
        // A dialog already closed by its button is not showing, so a new one is built for this
        // activity.
        if (noNetworkDialog == null || !noNetworkDialog.isShowing()) {
            noNetworkDialog = new BaseDialog.Builder(activity)
                    .setIcon(R.drawable.ic_error_outline_white)
                    .setTitle(R.string.notice)
                    .setMessage(R.string.no_network_guide)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
        }
    }

    public static void dismissNoNetworkGuide() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
        // Cleared even when not showing, so the next show builds a fresh dialog.
        noNetworkDialog = null;
    }
}
