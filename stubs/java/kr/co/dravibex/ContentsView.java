/*
 * Stand-in for the Dravibex 3D contents renderer (kr.co.dravibex.ContentsView): a plain view, no engine. goToApp()
 * answers like an engine that has loaded its contents ("play"/"ready"); the play action is drawn as a placeholder,
 * and a tap reports user action "01" ("actn"). Other engine notices are accepted and ignored.
 */
package kr.co.dravibex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.rentanix.adlib.adrra.trid.OnNotifyListener;

public class ContentsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnNotifyListener listener;
    private RectF bounds;
    private boolean playing;
    private boolean paused;

    public ContentsView(Context context, OnNotifyListener listener, String enginePath) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.BLACK);
    }

    public void goToApp(String appId, String data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNotify("play", "ready");
                }
            }
        });
    }

    /** A notice from the host to the engine. */
    public void notify(String key, String value) {
        if (key.equals("action") && value.equals("play")) {
            playing = true;
            invalidate();
        }
    }

    public void setLayoutBounds(float left, float top, float right, float bottom) {
        bounds = new RectF(left, top, right, bottom);
        invalidate();
    }

    /** The plain view has no separate surface, so the z-order needs nothing. */
    public void setZOrderOnTop(boolean onTop) {
    }

    public void requestRender() {
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void release() {
        listener = null;
        playing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && playing && listener != null) {
            listener.onNotify("actn", "01");
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = bounds != null ? bounds : new RectF(0, 0, getWidth(), getHeight());
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(area, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(playing ? (paused ? "3D ad \u275A\u275A" : "3D ad \u25B6") : "3D ad", area.centerX(), area.centerY(), paint);
    }
}
