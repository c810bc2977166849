/*
 * Stand-in for Facebook Audience Network's AdView (com.facebook.ads): a banner that, on loadAd(), shows a plain
 * placeholder and reports it through its listener; with the system property stubs.ads=none it reports no fill.
 * Nothing reaches a network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {

    private final AdSize adSize;
    private AdListener listener;

    /**
     * The placement id is ignored in this stub; Audience Network uses it to request that
     * placement's banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    static boolean noFill() {
        return "none".equals(System.getProperty("stubs.ads"));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Audience Network, which fetches a banner from its servers, this stub posts a local
     * gray placeholder on the main looper and reports it loaded.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (noFill()) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                    return;
                }
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.LTGRAY);
                placeholder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(AdView.this);
                        }
                    }
                });
                removeAllViews();
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (adSize.height * getResources().getDisplayMetrics().density)));
                listener.onAdLoaded(AdView.this);
                if (listener != null) {
                    listener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
