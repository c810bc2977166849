/*
 * Stand-in for the Adlib SDK's SubAdlibAdViewCore (com.rentanix.adlib): the base of an app's banner adapter for one
 * platform. AdlibManager puts it in the container and calls query(); the adapter answers with gotAd() or failed().
 */
package com.rentanix.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class SubAdlibAdViewCore extends RelativeLayout {

    AdlibManager manager;
    String platform;

    public SubAdlibAdViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks the platform for a banner. */
    public abstract void query();

    /** Shows the banner the platform has delivered. */
    public void queryAd() {
        setVisibility(VISIBLE);
    }

    /** Reports the banner as received. */
    public void gotAd() {
        if (manager != null) {
            manager.onBannerReceived(this);
        }
    }

    /** Reports that the platform has no banner; the manager moves on to the next platform. */
    public void failed() {
        if (manager != null) {
            manager.onBannerFailed(this);
        }
    }

    public void clearAdView() {
        removeAllViews();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        manager = null;
    }
}
