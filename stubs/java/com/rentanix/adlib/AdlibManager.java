/*
 * Stand-in for the Adlib SDK's AdlibManager (com.rentanix.adlib): the ad mediation.
 * Banners: the platforms bound in AdlibConfig whose adapter class exists in the app are tried in binding order in the
 * container view; the handler set with setAdsHandler gets 1 (received) or -1 (failed), with the platform name.
 * Interstitials: the bound adapters' static loadInterstitial(Context, Handler, String) and the match-parent
 * interstitial views are tried in turn, each request starting one source further on; the caller's handler gets 1 when
 * one is shown, 8527 when it is closed, 2 on a click, and -1 when no source has an ad.
 * Ads are plain placeholders (none with the system property stubs.ads=none); nothing reaches a network.
 */
package com.rentanix.adlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentanix.adlib.platform.interstitial.match.AdlibIntersMatchParentDravibex;
import com.rentanix.adlib.platform.interstitial.match.AdlibIntersMatchParentNativeVideo;
import com.rentanix.adlib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdlibManager {

    private static final String DRAVIBEX = "DRAVIBEX";
    private static final String NATIVE_VIDEO = "NATIVE_VIDEO";
    /** Each interstitial request starts one source further on. */
    private static int rotation;

    private final String appId;
    private Activity activity;
    private Handler adsHandler;
    private AdlibAdViewContainer container;
    private Iterator<Map.Entry<String, String>> bannerPlatforms;
    private SubAdlibAdViewCore banner;
    private InterstitialRequest interstitial;

    public AdlibManager(String appId) {
        this.appId = appId;
    }

    public void onCreate(Context context) {
        activity = (Activity) context;
        AdlibConfig.getInstance().loaderPath = new File(context.getFilesDir(), "adlib").getPath();
    }

    public void setAdsHandler(Handler handler) {
        adsHandler = handler;
    }

    /** Fills the container view with the id with the first bound platform that has a banner. */
    public void setAdsContainer(int viewId) {
        container = activity.findViewById(viewId);
        bannerPlatforms = new ArrayList<>(AdlibConfig.getInstance().platforms.entrySet()).iterator();
        queryNextBanner();
    }

    public void onResume(Context context) {
        if (banner != null) {
            banner.onResume();
        }
    }

    public void onPause(Context context) {
        if (banner != null) {
            banner.onPause();
        }
    }

    public void onDestroy(Context context) {
        bannerPlatforms = null;
        dropBanner();
        if (interstitial != null) {
            interstitial.close();
        }
    }

    public void loadFullInterstitialAd(Context context, Handler handler) {
        if (interstitial != null) {
            interstitial.close();
        }
        interstitial = new InterstitialRequest(context, handler);
        interstitial.next();
    }

    void onBannerReceived(SubAdlibAdViewCore view) {
        report(adsHandler, 1, view.platform);
    }

    void onBannerFailed(SubAdlibAdViewCore view) {
        report(adsHandler, -1, view.platform);
        queryNextBanner();
    }

    private void queryNextBanner() {
        dropBanner();
        while (bannerPlatforms != null && bannerPlatforms.hasNext()) {
            Map.Entry<String, String> platform = bannerPlatforms.next();
            try {
                banner = (SubAdlibAdViewCore) Class.forName(platform.getValue()).getConstructor(Context.class).newInstance(activity);
            } catch (ReflectiveOperationException e) {
                continue; // the app has no adapter for this platform
            }
            banner.manager = this;
            banner.platform = platform.getKey();
            container.addView(banner);
            banner.query();
            return;
        }
    }

    private void dropBanner() {
        if (banner != null) {
            container.removeView(banner);
            banner.onDestroy();
            banner = null;
        }
    }

    private static void report(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    /** The bound adapter's static loadInterstitial, or null when the app has none for this platform. */
    private static Method interstitialMethod(String platform) {
        try {
            return Class.forName(AdlibConfig.getInstance().platforms.get(platform))
                    .getMethod("loadInterstitial", Context.class, Handler.class, String.class);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The ad server's answer for a match-parent interstitial: a placeholder ad, or none with stubs.ads=none. */
    private static JSONObject response() throws JSONException {
        if ("none".equals(System.getProperty("stubs.ads"))) {
            return new JSONObject();
        }
        return new JSONObject("{pak_path: 'placeholder', ad: {imp: 'stub://adlib/imp',"
                + " view: 'stub://adlib/view?start={START}&end={END}&count={IRCNT}&duration={DURATION}',"
                + " interaction: 'stub://adlib/interaction?idx01={IDX01}',"
                + " rule: {idx01: {action_no: '07', action_value: ''}}, video: 'placeholder'}}");
    }

    /** One interstitial request: tries each source once, from this request's starting point. */
    private class InterstitialRequest {

        private final Context context;
        private final Handler caller;
        private final List<String> sources = new ArrayList<>();
        private final int start = rotation++;
        /** Sources started so far; a source's messages are heard only while it is the latest one. */
        private int attempts;
        private String source;
        private AdlibIntersMatchParent view;
        private Dialog dialog;

        InterstitialRequest(Context context, Handler caller) {
            this.context = context;
            this.caller = caller;
            for (String platform : AdlibConfig.getInstance().platforms.keySet()) {
                if (interstitialMethod(platform) != null) {
                    sources.add(platform);
                }
            }
            sources.add(DRAVIBEX);
            sources.add(NATIVE_VIDEO);
        }

        void next() {
            int index = attempts++;
            if (index >= sources.size()) {
                report(caller, -1, null);
                return;
            }
            source = sources.get((start + index) % sources.size());
            try {
                if (DRAVIBEX.equals(source)) {
                    show(new AdlibIntersMatchParentDravibex(context, appId));
                } else if (NATIVE_VIDEO.equals(source)) {
                    show(new AdlibIntersMatchParentNativeVideo(context, appId));
                } else {
                    interstitialMethod(source).invoke(null, context, relay(), appId);
                }
            } catch (ReflectiveOperationException | JSONException e) {
                LogUtil.getInstance().error(AdlibManager.class, e);
                next();
            }
        }

        /** Shows a match-parent interstitial full screen if it accepts the ad response; back closes it. */
        private void show(final AdlibIntersMatchParent candidate) throws JSONException {
            if (!candidate.checkValidation(response())) {
                next();
                return;
            }
            final String shown = source;
            view = candidate;
            view.handler = relay();
            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(view);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    candidate.onDestroy();
                    dialog = null;
                    view = null;
                    report(caller, 8527, shown);
                }
            });
            dialog.show();
            view.show();
            AdlibConfig.getInstance().interstitialImp(appId, shown);
            report(caller, 1, shown);
        }

        /** A handler for the source being tried; messages from a source already given up are dropped. */
        private Handler relay() {
            final int attempt = attempts;
            return new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (attempt == attempts) {
                        onSourceMessage(msg);
                    }
                }
            };
        }

        private void onSourceMessage(Message msg) {
            if (msg.what == -1) {
                // this source has no ad (or could not show it): try the next one
                takeDown();
                next();
                return;
            }
            if (msg.what == 2) {
                AdlibConfig.getInstance().interstitialClk(appId, source);
            }
            report(caller, msg.what, msg.obj != null ? msg.obj : source);
        }

        /** Ends the request: nothing more is heard from its sources. */
        void close() {
            takeDown();
            attempts = -1;
        }

        /** Takes down a shown match-parent interstitial without reporting it closed. */
        private void takeDown() {
            if (dialog != null) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                view.onDestroy();
                dialog = null;
                view = null;
            }
        }
    }
}
