/*
 * Plays a parsed native video ad as a full-size interstitial. checkValidation turns the response
 * into a native ad. show plays that ad in a centered VideoPlayer only when it is an
 * AdlibNativeBannerV, and otherwise sends -1 to the handler. Pause and resume are passed on to the
 * player, while stop, detach and destroy remove and release it.
 */
package com.rentanix.adlib.platform.interstitial.match;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentanix.adlib.AdlibIntersMatchParent;
import com.rentanix.adlib.nativead.NativeAdFactory;
import com.rentanix.adlib.nativead.aditem.AdlibNativeBannerV;
import com.rentanix.adlib.nativead.aditem.AdlibNativeCommon;
import com.rentanix.adlib.nativead.view.VideoPlayer;

import org.json.JSONObject;

public class AdlibIntersMatchParentNativeVideo extends AdlibIntersMatchParent {

    private String placementId = null;
    private AdlibNativeCommon nativeAd = null;
    private VideoPlayer videoPlayer = null;

    public AdlibIntersMatchParentNativeVideo(Context context, String pid) {
        super(context);
        placementId = pid;

        // The container fills its parent and shows a green background around the centered player.
        setBackgroundColor(Color.GREEN);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(containerParams);

    }

    @Override
    public void onResume() {
        if(videoPlayer != null){
            videoPlayer.play();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if(videoPlayer != null){
            videoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The player is released before the handler is nulled and before the parent's own teardown
        // runs.
        releasePlayer();
        nativeAd = null;
        handler = null;

        super.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        releasePlayer();
        super.onDetachedFromWindow();
    }

    /**
     * Removes, pauses and releases the player, then nulls it so the next show builds a new one.
     */
    private void releasePlayer(){

        if(videoPlayer != null){
            removeView(videoPlayer);
            videoPlayer.pause();
            videoPlayer.release();
            videoPlayer = null;
        }
    }


    @Override
    public boolean checkValidation(Object o) {
        try{
            JSONObject res = (JSONObject)o;

            // The factory is initialised on every call before parsing; any exception, including a
            // cast failure on a non-JSONObject argument, yields false.
            NativeAdFactory.init();
            nativeAd = NativeAdFactory.parse(res);
            if(nativeAd != null) return true;
        } catch (Exception e) {
        }

        return false;
    }
    @Override
    public void show() {

        // A missing ad or any other native ad type reports failure instead of playing.
        if(nativeAd != null && nativeAd instanceof AdlibNativeBannerV){

            // The player is created once, wrap-content and centered, then given the current ad on
            // each show.
            if(videoPlayer == null){
                videoPlayer = new VideoPlayer(getContext());
                RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                playerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                addView(videoPlayer,playerParams);
            }
            videoPlayer.setData((AdlibNativeBannerV) nativeAd);
            videoPlayer.setShowSoundView(false);

            videoPlayer.play();
        }else{
            if(handler != null) handler.sendEmptyMessage(-1);
        }

    }

    @Override
    public void stop(){
        // Same teardown as releasePlayer, so a stopped ad can be shown again with a new player.
        if(videoPlayer != null){
            removeView(videoPlayer);
            videoPlayer.pause();
            videoPlayer.release();
            videoPlayer = null;
        }

    }


}
