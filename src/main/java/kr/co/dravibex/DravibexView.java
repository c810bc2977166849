/*
 * Embeds an engine-driven contents surface and a button overlay in one layout, and turns the
 * engine's key/value notifications into DravibexEvent callbacks for the host. The expected call
 * order is loadEngine to create the TriDLoader, then prepareContents to build fresh views once the
 * loader is ready, then showContents to attach them and start the app under a 4-second load
 * timeout. A "ready" notification sets the sound flags from the ringer state and queues playback
 * and a delayed menu through mainHandler. "gyro", "vr" and "mic" start or stop sensors whose
 * readings come back through sensorListener and are pushed to the engine with notifyEngine. The
 * sound, menu and layout fields are shared by the engine callback, both handlers and the button
 * callback.
 */
package kr.co.dravibex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentanix.adlib.adrra.trid.OnNotifyListener;
import com.rentanix.adlib.adrra.trid.TriDLoader;
import com.rentanix.adlib.util.LogUtil;

import kr.co.dravibex.DravibexTypes.AdType;
import kr.co.dravibex.DravibexTypes.DravibexEvent;
import kr.co.dravibex.DravibexTypes.MenuState;
import kr.co.dravibex.sensing.MicLevelMonitor;
import kr.co.dravibex.sensing.OrientationSensor;
import kr.co.dravibex.sensing.ValueListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts the engine-driven contents view and the overlay button view in one RelativeLayout, relays
 * engine notifications to a DravibexListener, and drives orientation, rotation and mic sensors on
 * the engine's request. Most view work is routed through a Handler on the main looper.
 */
public class DravibexView extends LinearLayout implements DravibexButtonListener {

    /**
     * Used for system services and to build the views and sensors, so it must be set before any of
     * those calls.
     */
    private Context context;

    /**
     * Set by loadEngine, then replaced in prepareContents by the loader's own path just before
     * ContentsView is built with it.
     */
    private String enginePath = "";
    private String appId = "";
    /**
     * Read by the timeout task on the Timer thread; set true by a "play" notification with value
     * "tap" or "ready".
     */
    private boolean contentsLoaded = false;
    /**
     * Chooses the screenLayout format in updateScreenLayout; setAdConfig replaces it with
     * adType.getCode().
     */
    String adTypeCode = "FULL";
    String adId = "";
    /**
     * Only the ICON format sends these; with the defaults the message carries
     * "1.500000,1.3,0.300000,0.300000".
     */
    private float offsetX = 0.3f, offsetY = 0.3f, scale = 1.5f;
    /**
     * Given by showContents and returned on "getDataPath" with "&engineData=data.json" appended,
     * so "x?id=1" is sent as "x?id=1&engineData=data.json".
     */
    private String dataPath = "";

    /**
     * Applied to both surfaces only when prepareContents builds them, so setContentsViewTop must
     * come before prepareContents to have any effect.
     */
    private boolean contentsOnTop = true;
    /**
     * True once the menu has been requested; while it stays true, each "layout" message shows the
     * buttons again at the new top. DISABLE and replay clear it.
     */
    private boolean buttonShown = false;

    /**
     * Only picks the vibrate icon in refreshSound; it does not change what the engine is told.
     */
    private boolean vibrateMode = false;
    /**
     * Derived from the ringer mode and active music, and flipped by the sound button.
     */
    private boolean soundOff = false;
    /**
     * removeSound and mediaMute are set by the host; if either one or soundOff is true, the engine
     * is told "off".
     */
    private boolean removeSound = false;
    private boolean mediaMute = false;

    /**
     * DISABLE shows no buttons, CLOSE_EXCEPT leaves out the close button, and CLOSE_ONLY leaves
     * out replay and sound.
     */
    private MenuState menuState = MenuState.ALL;
    /**
     * Close is offered for INTERSTITIAL, INTERSTITIAL_OLD and HOME_SECTION; replay and sound only
     * for the first two.
     */
    private AdType adType = AdType.INTERSTITIAL;

    /**
     * Second field of the last valid "layout" message, passed to buttonView.show so the buttons
     * follow the contents' top edge.
     */
    private float layoutTop = 0f;


    /**
     * Created once by loadEngine; later loadEngine calls keep this first loader and its source.
     */
    private TriDLoader loader;
    /**
     * Both handlers run on the main looper, so their work reaches the UI thread whatever thread
     * posts to them.
     */
    private Handler mainHandler;
    private Handler loaderHandler;


    /**
     * Shared by "gyro" and "vr"; starting either one stops the sensor already held here.
     */
    private OrientationSensor orientationSensor;
    private MicLevelMonitor micSensor;

    private ContentsView contentsView;
    private ButtonView buttonView;
    private RelativeLayout contentsLayout;

    /**
     * Cleared by release, after which notifyTrigger drops every event.
     */
    private DravibexListener dravibexListener;
    /**
     * Gets every non-empty key/value pair before this class interprets it.
     */
    private OnNotifyListener notifyListener;

    public DravibexView(Context context) {

        super(context);

        this.context = context;

        // 100: start playback, 200: show the menu buttons
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // If the contents were released between "ready" and this message, the host
                    // gets an error instead of a play request. Otherwise the engine gets play,
                    // then the sound state, then the screen size.
                    case 100:
                        if (contentsView == null) {
                            notifyTrigger(DravibexEvent.FORCE_CLOSE_CONTENTS_ERROR);
                        } else {
                            notifyTrigger(DravibexEvent.PLAY_REQUEST);
                            notifyEngine("action", "play");
                            notifyEngine("sound", (mediaMute || soundOff || removeSound) ? "off" : "on");

                            // Runs on the main thread after the message is queued, so getWidth and
                            // getHeight reflect the laid-out view.
                            updateScreenLayout(adTypeCode, adId);
                        }
                        break;
                    case 200:
                        // Set before the DISABLE check, so later "layout" messages show the
                        // buttons again only when the menu is allowed.
                        buttonShown = true;
                        if (buttonView != null) {
                            if (menuState == MenuState.DISABLE) {
                                buttonShown = false;
                            } else {
                                // For example, INTERSTITIAL with CLOSE_ONLY gets a close button
                                // but no replay, while HOME_SECTION gets close only. Other ad
                                // types get neither, but show is still called.
                                if (!(menuState == MenuState.CLOSE_EXCEPT) && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_OLD || adType == AdType.HOME_SECTION)) {
                                    buttonView.setClosePath("adlib/dravibex_btn_close.png");
                                }
                                if (!(menuState == MenuState.CLOSE_ONLY) && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_OLD)) {
                                    buttonView.setReplayPath("adlib/dravibex_btn_replay.png");

                                    // The sound icon goes with the replay button, so it is
                                    // refreshed only when replay is offered.
                                    refreshSound();
                                }

                                buttonView.show(layoutTop);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        loaderHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Polls the loader's state on each message it sends. States 3 to 6 map to
                // ERROR_DLL_1 through ERROR_DLL_4, and any state above 6 or below 0 maps to
                // ERROR_DLL_9.
                int state = loader.getState();
                if (state == 0 || state == 1) {
                    // nothing to report yet
                } else {
                    switch (state) {
                        case 2:
                            notifyTrigger(DravibexEvent.FORCE_CLOSE_ENGINE_ERROR);
                            break;
                        case 3:
                            notifyTrigger(DravibexEvent.ERROR_DLL_1);
                            break;
                        case 4:
                            notifyTrigger(DravibexEvent.ERROR_DLL_2);
                            break;
                        case 5:
                            notifyTrigger(DravibexEvent.ERROR_DLL_3);
                            break;
                        case 6:
                            notifyTrigger(DravibexEvent.ERROR_DLL_4);
                            break;
                        default:
                            notifyTrigger(DravibexEvent.ERROR_DLL_9);
                            break;
                    }
                }
            }
        };

    }

    /**
     * Only the contents surface is paused; any running orientation or mic sensor keeps delivering
     * values.
     */
    public void pause() {
        if (contentsView != null) {
            contentsView.onPause();
        }
    }

    /**
     * Focus is restored so the surface takes touch and key input again, and a render is requested
     * so the surface is redrawn.
     */
    public void resume() {
        if (contentsView != null) {
            contentsView.onResume();
            if(!contentsView.isFocused()) {
                contentsView.requestFocus();
            }
            contentsView.requestRender();
        }
        if (buttonView != null) {
            buttonView.refresh();
        }
    }

    /**
     * Stops the sensors and drops the listener but leaves buttonView and the layouts attached;
     * clearContents detaches them.
     */
    public void release() {
        if (contentsView != null) {
            contentsView.release();
            contentsView = null;
        }
        stopMic();
        stopOrientation();
        dravibexListener = null;
    }


    public final void loadEngine(String source, String enginePath) {
        this.enginePath = enginePath;

        // reqGlEsVersion holds the major version in the upper 16 bits, so 0x20000 is 2.0 and a 3.0
        // device (0x30000) passes.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // OpenGL ES 2.0 or later is required
        if (info.reqGlEsVersion >= 0x20000) {
            if (context != null) {
                // A second call with another source keeps the existing loader, so the new source
                // is not used.
                if (loader == null) {
                    loader = new TriDLoader(context, source, loaderHandler);
                }
            }
        } else {
            notifyTrigger(DravibexEvent.ERROR_UNSUPPORTED_OPENGL);
        }
    }

    /**
     * Only stores the values; the engine sees them at the next updateScreenLayout, which runs on
     * play or replay.
     */
    public void setAdConfig(AdType adType, String adId, float scale, float offsetX, float offsetY) {
        this.adType = adType;
        this.adTypeCode = adType.getCode();
        this.adId = adId;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * False before loadEngine and when the device failed the OpenGL check, since no loader exists
     * then.
     */
    public final boolean isReady() {
        if (loader == null)
            return false;
        else
            return loader.ready();
    }

    /**
     * Icon priority is vibrate, then off, then on. The engine state also counts mediaMute and
     * removeSound, so with mediaMute true and soundOff false the icon shows on while the engine is
     * told "off".
     */
    private void refreshSound() {

        String path = "adlib/dravibex_sound_on.png";

        if (vibrateMode) {
            path = "adlib/dravibex_vib_mode.png";
        } else if (soundOff) {
            path = "adlib/dravibex_sound_off.png";
        }

        if (buttonView != null) {
            buttonView.setSoundPath(path);
        }

        notifyEngine("sound", (mediaMute || soundOff || removeSound) ? "off" : "on");
    }


    public final void prepareContents() {
        // A new load has not reported in yet, so the showContents timeout applies to it again.
        contentsLoaded = false;

        // Handed to ContentsView, which calls it for each engine notification; it always returns
        // 0.
        OnNotifyListener listener = new OnNotifyListener() {
            @Override
            public int onNotify(String key, String value) {

                // Nulls become empty strings, and a pair with either part empty is skipped,
                // including the forward to notifyListener.
                if (key == null) {
                    key = "";
                }
                if (value == null) {
                    value = "";
                }

                if (!key.equals("") && !value.equals("")) {
                    if (notifyListener != null) {
                        notifyListener.onNotify(key, value);
                    }

                    if (key.equals("play")) {
                        // "tap" marks the contents loaded and sends the sound state, but unlike
                        // "ready" it queues neither playback nor the menu.
                        if (value.equals("tap")) {
                            contentsLoaded = true;

                            // Silent gives sound off without the vibrate icon, vibrate gives sound
                            // off with it, and normal turns both off; any other mode leaves both
                            // flags as they were.
                            int rm = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
                            if (rm == AudioManager.RINGER_MODE_SILENT) {
                                vibrateMode = false;
                                soundOff = true;
                            } else if (rm == AudioManager.RINGER_MODE_VIBRATE) {
                                vibrateMode = true;
                                soundOff = true;
                            } else if (rm == AudioManager.RINGER_MODE_NORMAL) {
                                vibrateMode = false;
                                soundOff = false;
                            }

                            // Music already playing forces sound off whatever the ringer mode.
                            if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive()) {
                                soundOff = true;
                            }

                            notifyEngine("sound", (mediaMute || soundOff || removeSound) ? "off" : "on");

                        } else if (value.equals("ready")) {
                            contentsLoaded = true;

                            int rm = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
                            if (rm == AudioManager.RINGER_MODE_SILENT) {
                                vibrateMode = false;
                                soundOff = true;
                            } else if (rm == AudioManager.RINGER_MODE_VIBRATE) {
                                vibrateMode = true;
                                soundOff = true;
                            } else if (rm == AudioManager.RINGER_MODE_NORMAL) {
                                vibrateMode = false;
                                soundOff = false;
                            }

                            if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive()) {
                                soundOff = true;
                            }

                            // Playback is queued at once and the menu 3200 ms later, so the
                            // buttons appear about 3.2 seconds after play starts.
                            notifyTrigger(DravibexEvent.LOADING_COMPLETE);
                            mainHandler.sendEmptyMessage(100);
                            mainHandler.sendEmptyMessageDelayed(200, 3200);

                        } else if (value.equals("end")) {
                            notifyTrigger(DravibexEvent.PLAY_COMPLETE);
                        } else if (value.equals("getDataPath")) {
                            // The engine's data location, built from the path passed to
                            // showContents.
                            notifyEngine("getData", dataPath + "&engineData=" + "data.json");
                        } else if (value.equals("showButton")) {
                            // Same button logic as message 200, but it runs at once on the thread
                            // that delivered the notification.
                            buttonShown = true;
                            if (buttonView != null) {
                                if (menuState == MenuState.DISABLE) {
                                    buttonShown = false;
                                } else {
                                    if (!(menuState == MenuState.CLOSE_EXCEPT) && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_OLD || adType == AdType.HOME_SECTION)) {
                                        buttonView.setClosePath("adlib/dravibex_btn_close.png");
                                    }
                                    if (!(menuState == MenuState.CLOSE_ONLY) && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_OLD)) {
                                        buttonView.setReplayPath("adlib/dravibex_btn_replay.png");

                                        refreshSound();
                                    }

                                    buttonView.show(layoutTop);
                                }
                            }
                        } else if (value.equals("getDeviceInfo")) {
                            notifyEngine("deviceInfo", Build.MODEL);
                        }
                    } else if (key.equals("actn")) {
                        if (value.equals("close")) {
                            // "close" maps to CONTENTS_CLOSE; any other value goes out as
                            // CONTENTS_ACTION carrying that value.
                            notifyTrigger(DravibexEvent.CONTENTS_CLOSE);
                        } else {
                            DravibexEvent e = DravibexEvent.CONTENTS_ACTION;
                            // The value is stored on the CONTENTS_ACTION constant, so the listener
                            // reads it from the event it receives.
                            e.setData(value);
                            notifyTrigger(e);
                        }
                    } else if (key.equals("expend")) {
                        // Values other than "start" and "complete" are ignored.
                        if (value.equals("start")) {
                            notifyTrigger(DravibexEvent.CONTENTS_EXPAND_START);
                        } else if (value.equals("complete")) {
                            notifyTrigger(DravibexEvent.CONTENTS_EXPAND_COMPLETE);
                        }
                    } else if (key.equals("layout")) {
                        // Expects exactly four comma-separated numbers; "0,120,720,960" sets those
                        // bounds and a layoutTop of 120, and any other count returns without a
                        // change.
                        String[] vals = value.split(",");
                        if (vals.length != 4) {
                            return 0;
                        } else {

                            contentsView.setLayoutBounds(Float.valueOf(vals[0]), Float.valueOf(vals[1]), Float.valueOf(vals[2]), Float.valueOf(vals[3]));

                            layoutTop = Float.valueOf(vals[1]);

                            // Only buttons already requested are shown again at the new position;
                            // a "layout" message never reveals the menu on its own.
                            if (buttonShown) {
                                if (buttonView != null) {
                                    if (menuState == MenuState.DISABLE) {
                                        buttonShown = false;
                                    } else {
                                        if (!(menuState == MenuState.CLOSE_EXCEPT) && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_OLD || adType == AdType.HOME_SECTION)) {
                                            buttonView.setClosePath("adlib/dravibex_btn_close.png");
                                        }
                                        if (!(menuState == MenuState.CLOSE_ONLY) && (adType == AdType.INTERSTITIAL || adType == AdType.INTERSTITIAL_OLD)) {
                                            buttonView.setReplayPath("adlib/dravibex_btn_replay.png");

                                            refreshSound();
                                        }

                                        buttonView.show(layoutTop);
                                    }

                                }
                            }
                        }
                    } else if (key.equals("point")) {
                        // ignored
                    } else if (key.equals("gyro")) {
                        if (value.equals("on")) {

                            // Stopping first keeps one orientation sensor at a time, so switching
                            // from "vr" to "gyro" replaces the rotation-vector sensor.
                            stopOrientation();
                            orientationSensor = new OrientationSensor(context, "ORIENTATION", sensorListener);
                            orientationSensor.start();
                            notifyTrigger(DravibexEvent.GYRO_START);
                        } else if (value.equals("off")) {

                            stopOrientation();
                            notifyTrigger(DravibexEvent.GYRO_STOP);
                        }
                    } else if (key.equals("mic")) {
                        if (value.equals("on")) {

                            // Any previous mic monitor is stopped so that only one feeds
                            // sensorListener.
                            stopMic();
                            micSensor = new MicLevelMonitor(context, sensorListener);
                            micSensor.start();
                            notifyTrigger(DravibexEvent.MIC_START);
                        } else if (value.equals("off")) {

                            stopMic();
                            notifyTrigger(DravibexEvent.MIC_STOP);
                        }
                    } else if (key.equals("vr")) {

                        if (value.equals("on")) {

                            stopOrientation();
                            // The "ROTATION_VECTOR" type makes sensorListener send its readings
                            // under "setSensorRotation" instead of "gyro".
                            orientationSensor = new OrientationSensor(context, "ROTATION_VECTOR", sensorListener);
                            orientationSensor.start();

                            notifyTrigger(DravibexEvent.VR_START);
                        } else if (value.equals("off")) {

                            stopOrientation();
                            notifyTrigger(DravibexEvent.VR_STOP);
                        }
                    } else if (key.equals("directLanding")) {
                        // Handled like an "actn" value other than close.
                        DravibexEvent e = DravibexEvent.CONTENTS_ACTION;
                        e.setData(value);
                        notifyTrigger(e);
                    }
                }

                return 0;
            }
        };

        if (loader == null) {
            notifyTrigger(DravibexEvent.FORCE_CLOSE_CONTENTS_ERROR);
        } else {
            // The loader's path replaces the one given to loadEngine and is what ContentsView is
            // built with.
            this.enginePath = loader.getEnginePath();

            try {
                if (loader.ready()) {

                    // Any earlier contents and layout are released and detached, so each prepare
                    // starts from new views.
                    if (contentsView != null) {
                        contentsView.release();
                        contentsView = null;
                    }

                    if (contentsLayout != null) {
                        removeView(contentsLayout);
                        contentsLayout.removeAllViews();
                        contentsLayout = null;
                    }

                    RelativeLayout.LayoutParams paramsALL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                    contentsLayout = new RelativeLayout(context);
                    contentsLayout.setLayoutParams(paramsALL);

                    // A new button view is made on every prepare, and the earlier reference is
                    // dropped.
                    buttonView = new ButtonView(context, this);
                    buttonView.setZOrderOnTop(contentsOnTop);
                    buttonView.setLayoutParams(paramsALL);

                    // Built here but attached only by showContents.
                    contentsView = new ContentsView(context, listener, enginePath);
                    contentsView.setFocusable(true);
                    contentsView.setFocusableInTouchMode(true);
                    contentsView.setZOrderOnTop(contentsOnTop);
                    contentsView.setLayoutParams(paramsALL);

                    // Sent only after every view has been built.
                    notifyTrigger(DravibexEvent.LOADING_REQUEST);

                } else {
                    // A loader that exists but is not ready ends the load with
                    // FORCE_CLOSE_NO_ENGINE.
                    notifyTrigger(DravibexEvent.FORCE_CLOSE_NO_ENGINE);
                }
            } catch (Exception e) {
                notifyTrigger(DravibexEvent.FORCE_CLOSE_CONTENTS_ERROR);
                LogUtil.getInstance().error(getClass(), e);
            }
        }
    }

    /**
     * Needs the views from a prepareContents that succeeded; if contentsView is null or appId is
     * null or empty, the host gets an error instead.
     */
    public final void showContents(String appId, String dataPath) {
        this.appId = appId;
        this.dataPath = dataPath;

        if (contentsView == null || this.appId == null || this.appId.equals("")) {
            notifyTrigger(DravibexEvent.FORCE_CLOSE_CONTENTS_ERROR);
        } else {
            // The Timer thread ends once its task has run. The task runs on that thread, not on
            // the main thread, so the listener can receive the timeout event off the UI thread.
            final Timer timer = new Timer();
            // fails the contents if the engine has not reported in time
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    if (!contentsLoaded) {
                        notifyTrigger(DravibexEvent.FORCE_CLOSE_CONTENTS_ERROR);
                    }
                    timer.cancel();
                }
            };

            // Attaching is posted to the main looper, but setVisibility and goToApp below run on
            // the calling thread and can run before the views are attached.
            Handler mhandler = new Handler(Looper.getMainLooper());
            mhandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        addView(contentsLayout);
                        contentsLayout.addView(contentsView);
                        contentsLayout.addView(buttonView);
                    } catch (Exception e) {
                        notifyTrigger(DravibexEvent.FORCE_CLOSE_CONTENTS_ERROR);
                        LogUtil.getInstance().error(getClass(), e);
                    }
                }
            });

            // If neither "ready" nor "tap" has arrived 4000 ms after this call, the contents are
            // failed.
            timer.schedule(task, 4000);

            contentsView.setVisibility(View.VISIBLE);

            contentsView.goToApp(this.appId, null);
        }
    }

    public void setDravibexListener(DravibexListener l) {
        this.dravibexListener = l;
    }

    public void setNotifyListener(OnNotifyListener l){
        this.notifyListener = l;
    }

    /**
     * Detaches and drops every view, but leaves the sensors running and keeps the listeners.
     */
    public final void clearContents() {

        if (contentsView != null) {
            contentsView.release();
            contentsView = null;
        }
        if (buttonView != null) {

            buttonView = null;
        }
        if (contentsLayout != null) {
            removeView(contentsLayout);
            contentsLayout.removeAllViews();
            contentsLayout = null;
        }
        removeAllViews();
    }

    /**
     * Read each time the buttons are shown, so a change affects the next showing.
     */
    public void setDravibexMenuState(MenuState state) {
        this.menuState = state;
    }

    public void setContentsViewTop(boolean contentsOnTop) {
        this.contentsOnTop = contentsOnTop;
    }

    /**
     * Builds the screenLayout message. For example, ICON with id "a1" on a 720x1280 view gives
     * "ICON,a1,720,1280,1.500000,1.3,0.300000,0.300000" with the default values. Any code other
     * than ICON, BANNER or VIRTUAL is sent as "FULL,w,h" without the id. The ICON floats are
     * printed in Locale.US, so the decimal separator is always a point.
     */
    final void updateScreenLayout(String adTypeCode, String adId) {

        this.adTypeCode = adTypeCode;
        this.adId = adId;

        // Both are 0 until the view has been laid out.
        int width = getWidth();
        int height = getHeight();

        if (adTypeCode.equals("ICON")) {

            String adLayoutParam = String.format(Locale.US, "%s,%s,%d,%d,%f,1.3,%f,%f", adTypeCode, adId, width, height, this.scale, this.offsetX, this.offsetY);
            notifyEngine("screenLayout", adLayoutParam);

        } else if (adTypeCode.equals("BANNER")) {

            // BANNER and VIRTUAL send type, id and size, for example "BANNER,b2,720,200".
            String adLayoutParam = String.format("%s,%s,%d,%d", adTypeCode, adId, width, height);
            notifyEngine("screenLayout", adLayoutParam);

        } else if (adTypeCode.equals("VIRTUAL")) {

            String adLayoutParam = String.format("%s,%s,%d,%d", adTypeCode, adId, width, height);
            notifyEngine("screenLayout", adLayoutParam);

        } else {
            // For example "FULL,720,1280"; the id is not sent.
            String adLayoutParam = String.format("%s,%d,%d", "FULL", width, height);
            notifyEngine("screenLayout", adLayoutParam);
        }
    }

    public void setRemoveSound(boolean removeSound) {
        this.removeSound = removeSound;
    }

    public void setMediaMute(boolean mediaMute) {
        this.mediaMute = mediaMute;
    }

    /**
     * Readings are dropped while contentsView is null; the type string decides which engine key
     * carries the value.
     */
    private ValueListener sensorListener = new ValueListener() {
        @Override
        public void onValue(String type, String value) {
            if (contentsView != null) {
                if (type.equals("ORIENTATION")) {
                    notifyEngine("gyro", value);
                } else if (type.equals("ROTATION_VECTOR")) {
                    notifyEngine("setSensorRotation", value);
                } else if (type.equals("MIC")) {
                    notifyEngine("decibel", value);
                }
            }
        }
    };

    /**
     * Safe to call repeatedly; it stops the sensor and clears the field only when one is held.
     */
    private void stopOrientation() {
        if (orientationSensor != null) {
            orientationSensor.stop();
            orientationSensor = null;
        }
    }

    /**
     * Same pattern as stopOrientation, for the mic monitor.
     */
    private void stopMic() {
        if (micSensor != null) {
            micSensor.stop();
            micSensor = null;
        }
    }

    /**
     * Calls the listener on the caller's thread, which may be the main thread, the Timer thread or
     * the thread of the engine callback.
     */
    private void notifyTrigger(DravibexEvent e) {
        if (dravibexListener != null) {
            dravibexListener.onTrigger(e);
        }
    }

    /**
     * Does nothing when no contents view exists, so callers need no null check.
     */
    public final void notifyEngine(String key, String value) {
        if (contentsView != null) {
            contentsView.notify(key, value);
        }
    }

    // 0: close, 1: replay, 2: sound toggle
    @Override
    public final void onButtonEvent(int evt) {
        // Replay hides the buttons and reschedules message 200 for 3200 ms, so the menu comes back
        // after a replay as it does after the first play.
        switch (evt) {
            case 0:
                notifyTrigger(DravibexEvent.CLOSE_BUTTON);
                break;
            case 1:

                if (buttonView != null && mainHandler != null) {
                    buttonShown = false;

                    buttonView.hide();
                    if (mainHandler.hasMessages(200))
                        mainHandler.removeMessages(200);
                    mainHandler.sendEmptyMessageDelayed(200, 3200);
                }

                // Sent with an empty value; the empty-value filter applies only to incoming
                // notifications.
                notifyEngine("Replay", "");
                notifyEngine("sound", (mediaMute || soundOff || removeSound) ? "off" : "on");

                updateScreenLayout(adTypeCode, adId);

                notifyTrigger(DravibexEvent.REPLAY);
                break;
            case 2:
                // Vibrate mode is cleared so the icon shows only on or off. From vibrate mode
                // (soundOff true), one tap sets soundOff false and shows the on icon, and the
                // engine is told "on" unless mediaMute or removeSound is set.
                vibrateMode = false;

                soundOff = !soundOff;
                refreshSound();
                if (buttonView != null) {
                    buttonView.refresh();
                }
                break;
        }
    }

}
