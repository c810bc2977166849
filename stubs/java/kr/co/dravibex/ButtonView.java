/*
 * Stand-in for the Dravibex overlay buttons (kr.co.dravibex.ButtonView): a plain view drawing the close (right),
 * replay and sound (left) buttons whose image paths were set, from the given top; a tap on one reports 0, 1 or 2 to
 * the DravibexButtonListener. Touches elsewhere pass through.
 */
package kr.co.dravibex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class ButtonView extends View {

    private final DravibexButtonListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] paths = new String[3]; // 0 close, 1 replay, 2 sound
    private boolean shown;
    private float top;

    public ButtonView(Context context, DravibexButtonListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setClosePath(String path) {
        paths[0] = path;
    }

    public void setReplayPath(String path) {
        paths[1] = path;
    }

    public void setSoundPath(String path) {
        paths[2] = path;
        invalidate();
    }

    public void show(float top) {
        this.top = top;
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /** The plain view has no separate surface, so the z-order needs nothing. */
    public void setZOrderOnTop(boolean onTop) {
    }

    private RectF buttonRect(int button) {
        float size = 40 * getResources().getDisplayMetrics().density;
        float left = button == 0 ? getWidth() - size : (button - 1) * size;
        return new RectF(left, top, left + size, top + size);
    }

    private int buttonAt(float x, float y) {
        for (int i = 0; i < paths.length; i++) {
            if (shown && paths[i] != null && buttonRect(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int button = buttonAt(event.getX(), event.getY());
        if (button >= 0 && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onButtonEvent(button);
        }
        return button >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shown) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i] == null) {
                continue;
            }
            RectF rect = buttonRect(i);
            paint.setColor(Color.argb(160, 0, 0, 0));
            canvas.drawRect(rect, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(rect.height() / 2);
            String label = i == 0 ? "\u2715" : i == 1 ? "\u21BB" : paths[2].contains("sound_on") ? "\u266A" : "\u266A\u0338";
            canvas.drawText(label, rect.centerX(), rect.centerY() + rect.height() / 6, paint);
        }
    }
}
