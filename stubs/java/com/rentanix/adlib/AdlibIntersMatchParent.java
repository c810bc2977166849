/*
 * Stand-in for the Adlib SDK's AdlibIntersMatchParent (com.rentanix.adlib): the base of a full-screen interstitial
 * view. AdlibManager validates an ad response with checkValidation, sets the handler and calls show(); the view
 * sends -1 to the handler when it cannot show its ad.
 */
package com.rentanix.adlib;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

public abstract class AdlibIntersMatchParent extends RelativeLayout {

    protected Handler handler;
    /** Whether the ad's contents are drawn above the window. */
    protected boolean viewTop = true;

    public AdlibIntersMatchParent(Context context) {
        super(context);
    }

    public abstract boolean checkValidation(Object response);

    public abstract void show();

    public abstract void stop();

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
