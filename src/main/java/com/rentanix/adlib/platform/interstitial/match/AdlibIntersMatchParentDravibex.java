/*
 * Shows an interstitial by loading a DravibexView engine and reporting on it with HTTP GET
 * requests. checkValidation reads the ad response into URLs, thresholds and action rules, and it
 * has to succeed before show. show loads the engine and attaches the view full-size on the main
 * thread. After that, the view's onTrigger callbacks drive the flow: a loading request shows the
 * package contents, a play request fires the impression and starts a once-a-second tick timer, and
 * content actions dial a number, open links or count interactions. Pending interaction counts are
 * sent on pause and on release.
 */
package com.rentanix.adlib.platform.interstitial.match;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.rentanix.adlib.AdlibConfig;
import com.rentanix.adlib.AdlibIntersMatchParent;
import com.rentanix.adlib.platform.PlatformManager;
import com.rentanix.adlib.util.LogUtil;
import com.rentanix.adlib.util.UrlRequester;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.dravibex.DravibexListener;
import kr.co.dravibex.DravibexTypes;
import kr.co.dravibex.DravibexView;

import org.json.JSONObject;

/**
 * Interstitial that hosts a DravibexView filling the whole container. Impression, view and
 * interaction reports are sent as GET requests to URLs taken from the ad response.
 */
public class AdlibIntersMatchParentDravibex extends AdlibIntersMatchParent implements DravibexListener {

    private String placementId = null;
    private String impressionUrl = null;
    private String viewUrl = null;
    private String interactionUrl = null;

    /**
     * Seconds of unpaused playback counted by the tick timer; reset to zero when the engine asks
     * to load contents.
     */
    int elapsedTicks = 0;
    /**
     * Tick count at which the view report is sent; stays 3 unless the response carries cg_time.
     */
    int gapTime = 3;
    /**
     * Also acts as the started flag for the timer: PLAY_REQUEST creates a timer only while this is
     * null, and cancelTimer nulls it again.
     */
    private TimerTask tickTask = null;
    private Timer tickTimer = null;
    /**
     * Set by onPause and cleared by onResume; while true the timer still fires but ticks are not
     * counted.
     */
    boolean paused = false;

    /**
     * Total interaction count that triggers the view report; compared with ==, so it fires once,
     * when the sum reaches it exactly.
     */
    private int ircThreshold = 1;
    /**
     * One counter per two-digit content index from 01 to 10, stored at the index minus one.
     */
    private int[] interactionCounts = new int[10];
    /**
     * True once any interaction has been counted; cleared only after an interaction report request
     * is issued.
     */
    private boolean interactionPending = false;

    /**
     * Per-index action rules from the response, keyed as idx plus the two-digit index; stays null
     * if the response has no rule.
     */
    private JSONObject rules = null;
    /**
     * Filled into the {START} and {END} placeholders of the view URL as 14-digit timestamps from
     * dateFormat.
     */
    private String startTime = null;
    private String endTime = null;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Content package path from pak_path, handed to the engine when it asks to load contents.
     */
    private String packagePath = "";

    //설정값
    protected String backgroundType = "NONE";
    protected float startOffsetRatio = 0.30f;
    protected float endOffsetRatio = 0.30f;
    protected float scaleFactor = 1.5f;


    DravibexView dravibexView = null;

    public AdlibIntersMatchParentDravibex(Context context, String pid) {
        super(context);
        placementId = pid;

    }

    @Override
    public void onResume() {
        paused = false;
        if(dravibexView != null) dravibexView.resume();
    }

    @Override
    public void onPause() {
        // Pending interaction counts are sent at each pause, so counts gathered so far are
        // reported.
        if(interactionPending) sendInteractionReport();
        paused = true;
        if(dravibexView != null) dravibexView.pause();
    }

    @Override
    public void onDestroy() {
        // The URLs are cleared before release runs, so the interaction flush inside release finds
        // no URL and sends nothing; cancelling the timer stops any later view report.
        placementId = "";
        impressionUrl = null;
        viewUrl = null;
        interactionUrl = null;
        handler = null;
        cancelTimer();
        release();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing here also covers removal from the window when onDestroy is not called.
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean checkValidation(Object o) {
        // Refuses the ad when the platform is unavailable, before the response is read.
        if(!PlatformManager.getInstance().isAvailable(getContext())){
            return false;
        }
        try{
            JSONObject res = (JSONObject)o;
            JSONObject ad = res.getJSONObject("ad");
            // cg_time, cg_ircnt, rule, view and interaction are optional: a missing key throws,
            // and the field keeps its default or earlier value.
            try {
                gapTime = ad.getInt("cg_time");
            } catch (Exception e) {
            }

            try {
                ircThreshold = ad.getInt("cg_ircnt");
            } catch (Exception e) {
            }
            // imp is required: getString throws on a missing key, which falls to the outer catch
            // and returns false.
            impressionUrl = ad.getString("imp");

            try {
                rules = ad.getJSONObject("rule");
            } catch (Exception e) {
            }
            try {
                viewUrl = ad.getString("view");
            } catch (Exception e) {
            }
            try {
                interactionUrl = ad.getString("interaction");
            } catch (Exception e) {
            }


            String path = AdlibConfig.getInstance().getLoaderPath();
            LogUtil.getInstance().debug(this.getClass(), "b ver >>> 1127");
            LogUtil.getInstance().debug(this.getClass(), "b path >>> "+path);

            // getString throws rather than returning null when pak_path is missing, so that case
            // also ends in the outer catch; a null loader path returns false here.
            if(path == null || res.getString("pak_path") == null){
                return false;
            }

            packagePath = res.getString("pak_path");


            return true;

        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }

        return false;
    }
    @Override
    public void show() {

        String path = AdlibConfig.getInstance().getLoaderPath();

        // The view is created once and reused; release nulls it, so a show after release builds a
        // new one.
        if(dravibexView == null){
            dravibexView = new DravibexView(getContext());
            dravibexView.setTag("DravibexView");
            dravibexView.setDravibexListener(this);
        }
        // The engine is loaded and configured on the calling thread; only attaching the view is
        // posted to the main thread.
        dravibexView.loadEngine("1127",path);

        dravibexView.setDravibexMenuState(DravibexTypes.MenuState.DISABLE);
        dravibexView.setContentsViewTop(viewTop);
        dravibexView.setAdConfig(DravibexTypes.AdType.INTERSTITIAL, backgroundType, scaleFactor, startOffsetRatio, endOffsetRatio);
        dravibexView.setRemoveSound(false);

        // When the engine is not ready, failure code -1 goes to the handler and the view is
        // released.
        if(dravibexView.isReady()){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try{
                        if(dravibexView != null){
                            ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            // Removing first stops addView from throwing when the view is still a
                            // child from an earlier show; removing a view that is not a child does
                            // nothing.
                            removeView(dravibexView);

                            addView(dravibexView, containerParams);
                            dravibexView.prepareContents();
                        }else{
                            sendHandlerMessage(-1);
                        }

                    } catch (Exception ee) {
                        sendHandlerMessage(-1);
                        LogUtil.getInstance().debugException(this.getClass(), ee);
                    }
                }

            });
        }else{
            sendHandlerMessage(-1);
            stop();
        }




    }

    @Override
    public void stop(){
        release();
    }


    /**
     * Sends pending interaction counts, then pauses and releases the engine at once; detaching and
     * clearing the view is posted to the main thread, and only there is the field nulled.
     */
    private void release(){

        if(interactionPending) sendInteractionReport();
        if(dravibexView != null){
            dravibexView.pause();
            dravibexView.release();
        }

        try{
            // Until the posted runnable runs, dravibexView stays non-null, so onTrigger callbacks
            // that arrive in between are still handled.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try{
                        if(dravibexView != null) {
                            removeView(dravibexView);
                            dravibexView.clearContents();
                            dravibexView = null;
                            System.gc();
                        }
                    } catch (Exception e) {
                        LogUtil.getInstance().debugException(this.getClass(), e);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Cancels and purges the tick timer and nulls both timer fields, so the next PLAY_REQUEST can
     * start a fresh timer.
     */
    private void cancelTimer(){
        try{
            if(tickTimer != null){
                tickTimer.cancel();
                tickTimer.purge();
                tickTimer = null;
            }
            if(tickTask != null){
                tickTask = null;
            }
        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
    }


    /**
     * Fills placeholders in viewUrl and sends it; the finally block cancels the timer, so the
     * first report of either kind stops tick counting until a new PLAY_REQUEST.
     */
    final void sendReport(final int sendType, final int counter) {
        try{
            if(viewUrl == null) return;
            String viewTxtUrl = viewUrl;

            // endTime is the send time; startTime is set only when the timer starts, so {START}
            // stays literal if no play request came first.
            endTime = dateFormat.format(new Date());
            if (startTime != null) viewTxtUrl = viewTxtUrl.replace("{START}", startTime);
            if (endTime != null) viewTxtUrl = viewTxtUrl.replace("{END}", endTime);

            // Type 0 has no break and falls into type 1, so an interaction report fills both
            // {IRCNT} and {DURATION} with the count; type 1 fills only {DURATION}, e.g.
            // sendReport(1, 3) turns {DURATION} into 3.
            switch (sendType) {
                case 0:
                    viewTxtUrl = viewTxtUrl.replace("{IRCNT}", "" + counter);
                case 1:
                    viewTxtUrl = viewTxtUrl.replace("{DURATION}", "" + counter);
                default:
            }

            if (viewTxtUrl == null) return;
            LogUtil.getInstance().debug(this.getClass(), "[GB] sendReport [" + sendType + "] : " + viewTxtUrl);

            new UrlRequester().request(viewTxtUrl, null, UrlRequester.RequestMethod.GET);

        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        } finally {
            cancelTimer();
        }
    }

    /**
     * Fills one placeholder per counter and sends the result as a GET; placeholder numbers are
     * one-based and two digits wide, so counter 0 fills {IDX01}, counter 8 fills {IDX09} and
     * counter 9 fills {IDX10}.
     */
    private void sendInteractionReport() {
        try{
            if(interactionUrl == null) return;
            String interactionTxtUrl = interactionUrl;
            for (int i = 0; i < interactionCounts.length; i++) {
                if (i < 9) {
                    interactionTxtUrl = interactionTxtUrl.replace("{IDX0" + (i + 1) + "}", "" + interactionCounts[i]);
                } else {
                    interactionTxtUrl = interactionTxtUrl.replace("{IDX" + (i + 1) + "}", "" + interactionCounts[i]);
                }
            }

            LogUtil.getInstance().debug(this.getClass(), "[GB] sendReport [transInteractionURL] : " + interactionTxtUrl);
            new UrlRequester().request(interactionTxtUrl, null, UrlRequester.RequestMethod.GET);

            interactionPending = false;

        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
    }


    @Override
    public void onTrigger(DravibexTypes.DravibexEvent e) {
        LogUtil.getInstance().debug(this.getClass(), "[GI] onTrigger message : " + e.getMessage() + ", result : " + e.getResult());
        // Callbacks that arrive after release has nulled the view are ignored.
        if (dravibexView == null) {
            return;
        }

        switch (e) {
            case LOADING_REQUEST:
                if(dravibexView != null ){
                    dravibexView.showContents(packagePath, null);
                }else{
                    sendHandlerMessage(-1);
                }
                elapsedTicks = 0;
                break;
            case PLAY_REQUEST:

                // The impression is sent on every PLAY_REQUEST, even when the timer is already
                // running.
                try {
                    if (impressionUrl != null) {
                        new UrlRequester().request(impressionUrl, null, UrlRequester.RequestMethod.GET);
                    }
                } catch (Exception ec) {
                    LogUtil.getInstance().error(this.getClass(), ec);
                }

                // The first delay and the period are both 1000 ms, so with gapTime 3 the view
                // report goes out on the third unpaused tick, about three seconds into play.
                if (tickTask == null){
                    tickTask = new TimerTask() {
                        public void run() {
                            // The timer runs on its own thread; posting to the main looper keeps
                            // elapsedTicks, paused and sendReport on the UI thread.
                            Handler uiHandler = new Handler(Looper.getMainLooper());
                            uiHandler.post(new Runnable() {
                                public void run() {
                                    if (!paused) {
                                        elapsedTicks++;
                                        if (elapsedTicks == gapTime) {
                                            sendReport(1, elapsedTicks);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    tickTimer = new Timer();
                    tickTimer.schedule(tickTask, 1000, 1000);
                    startTime = dateFormat.format(new Date());
                }

                break;
            // Every listed engine failure reports -1 to the handler.
            case FORCE_CLOSE_NO_ENGINE:
            case FORCE_CLOSE_CONTENTS_ERROR:
            case FORCE_CLOSE_ENGINE_ERROR:
            case ERROR_DLL_1:
            case ERROR_DLL_2:
            case ERROR_DLL_3:
            case ERROR_DLL_4:
            case ERROR_DLL_9:
            case ERROR_UNSUPPORTED_OPENGL:
                sendHandlerMessage(-1);
                break;
            case CONTENTS_ACTION:
                // The message is either a two-character content index looked up in rules or a
                // longer string used as a URL.
                String indexNo = e.getMessage();


                if (indexNo == null || indexNo.equals("")) {
                    return;
                }

                if (indexNo.length() == 2) {       //유저 인터랙션

                    String advrts_actn_cd = null;   //광고컨텐츠 액션타입
                    String actn_val = null;         //광고컨텐츠 액션값

                    try {
                        //[주의] 인덱스값 앞에 idx를 붙여야한다.
                        advrts_actn_cd = rules.getJSONObject("idx" + indexNo).getString("action_no");
                        // optString yields an empty string for a missing value, so the emptiness
                        // checks below never meet null.
                        actn_val = rules.getJSONObject("idx" + indexNo).optString("action_value");
                    } catch (Exception ec) {
                        LogUtil.getInstance().error(this.getClass(), ec);
                    }

                    LogUtil.getInstance().debug(this.getClass(), "[GI] performAction indexNo : " + indexNo + ", advrts_actn_cd : " + advrts_actn_cd + ", actn_val : " + actn_val);

                    // Only 03 (dial), 05 (open link), 07 and 11 (count) have effects; every other
                    // code does nothing.
                    if (advrts_actn_cd == null) {
                        return;
                    } else if (advrts_actn_cd.equals("01")) {
                        //터치에 따른 동작 없음

                    } else if (advrts_actn_cd.equals("02")) {
                        //터치에 따른 동작 없음

                    } else if (advrts_actn_cd.equals("03")) {      //전화걸기

                        if (!actn_val.equals("")) {
                            // ACTION_DIAL opens the dialer with the number filled in;
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that
                            // is not an activity.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + actn_val));
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(callIntent);
                        }
                    } else if (advrts_actn_cd.equals("04")) {
                        //동작 없음

                    } else if (advrts_actn_cd.equals("05")) {      //링크 열기
                        if (!actn_val.equals("")) {
                            openAdUrl(actn_val);
                        }
                    } else if (advrts_actn_cd.equals("06")) {
                        //동작 없음

                    } else if (advrts_actn_cd.equals("07")) {      //인터랙션 카운트
                        countInteraction(indexNo);

                    } else if (advrts_actn_cd.equals("11")) {      //인터랙션 카운트
                        countInteraction(indexNo);
                    }


                } else if (indexNo.length() > 2) {    //광고클릭이벤트

                    // A longer message is opened directly as the click URL.
                    openAdUrl(indexNo);
                }

                break;
            default:
                break;

        }

    }


    /**
     * Sends code 2 to the handler first, then passes the URL and placement id to the platform to
     * open.
     */
    private void openAdUrl(String actn_val){
        sendHandlerMessage(2);
        PlatformManager.getInstance().openUrl(getContext(), actn_val, placementId, 4, 2,
                3);
    }

    /**
     * Increments the counter for the index, e.g. 03 increments interactionCounts[2], then sums all
     * counters and sends the view report when the sum equals ircThreshold; an index outside 01 to
     * 10 throws, is logged, and counts nothing.
     */
    private void countInteraction(String indexNo) {
        try{
            int ircnt = 0;

            int idx = Integer.parseInt(indexNo);
            interactionCounts[idx - 1]++;

            for (int j = 0; j < interactionCounts.length; j++) {
                ircnt += interactionCounts[j];
            }

            if (ircnt > 0)
                interactionPending = true;

            LogUtil.getInstance().debug(this.getClass(), "interactionCnt >> " + ircnt + ", chkInteractionCnt >>" + ircThreshold);
            if (ircnt == ircThreshold) {
                sendReport(0, ircnt);
            }

        } catch (Exception e) {
            LogUtil.getInstance().error(this.getClass(), e);
        }
    }



    /**
     * Drops the message once onDestroy has nulled the handler.
     */
    private void sendHandlerMessage(int sendWhat){
        if(handler != null) handler.sendEmptyMessage(sendWhat);
    }


}
