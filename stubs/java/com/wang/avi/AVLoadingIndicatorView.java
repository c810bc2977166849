/* Stand-in for AVLoadingIndicatorView (com.wang.avi): a view drawing three pulsing dots while shown. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layout's indicator attributes are ignored, so every instance draws the same three grey
 * pulsing dots; the library picks its indicator and colour from them.
 */
public class AVLoadingIndicatorView extends View {

    private static final long FRAME_MS = 100;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int active = (int) (SystemClock.uptimeMillis() / STEP_MS % 3);
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == active ? 255 : 96);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, i == active ? radius : radius * 0.7f, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
