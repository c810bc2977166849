/* Stand-in for the Adlib SDK's VideoPlayer (com.rentanix.adlib.nativead.view): a plain view that shows the play state of a native video ad; no video is decoded. */
package com.rentanix.adlib.nativead.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.rentanix.adlib.nativead.aditem.AdlibNativeBannerV;

public class VideoPlayer extends TextView {

    private AdlibNativeBannerV ad;
    private boolean showSoundView = true;

    public VideoPlayer(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
    }

    public void setData(AdlibNativeBannerV ad) {
        this.ad = ad;
        setText("Video ad");
    }

    public void setShowSoundView(boolean showSoundView) {
        this.showSoundView = showSoundView;
    }

    public void play() {
        if (ad != null) {
            setText(showSoundView ? "Video ad \u25B6 \u266A" : "Video ad \u25B6");
        }
    }

    public void pause() {
        if (ad != null) {
            setText("Video ad \u275A\u275A");
        }
    }

    public void release() {
        ad = null;
        setText("");
    }
}
