/*
 * Stand-in for the Dravibex overlay buttons (kr.co.dravibex.ButtonView): a plain empty view. The app's only
 * DravibexView runs with its menu disabled, so the buttons never show; the members it calls do nothing.
 */
package kr.co.dravibex;

import android.content.Context;
import android.view.View;

public class ButtonView extends View {

    public ButtonView(Context context, DravibexButtonListener listener) {
        super(context);
    }

    public void setClosePath(String path) {
    }

    public void setReplayPath(String path) {
    }

    public void setSoundPath(String path) {
    }

    public void show(float top) {
    }

    public void hide() {
    }

    public void refresh() {
    }

    public void setZOrderOnTop(boolean onTop) {
    }
}
