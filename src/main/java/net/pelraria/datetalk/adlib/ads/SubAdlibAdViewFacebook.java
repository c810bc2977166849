/*
 * Ad library adapter for Facebook ads. On each query it shows a banner with a fixed 50 dp height
 * and reports the outcome to the core through gotAd or failed, and impressions and clicks to
 * AdlibConfig. bGotAd is shared by the listener and a five-second timeout posted from query. If no
 * callback has set it by then, the banner is reported as failed and destroyed, and the next query
 * rebuilds it. loadInterstitial is a separate static path: it loads a full-screen ad, shows it as
 * soon as it loads, and reports its states to the caller's handler.
 */
package net.pelraria.datetalk.adlib.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.rentanix.adlib.AdlibConfig;
import com.rentanix.adlib.SubAdlibAdViewCore;

public class SubAdlibAdViewFacebook extends SubAdlibAdViewCore {

  public SubAdlibAdViewFacebook(Context context) {
    this(context, null);
  }


  public SubAdlibAdViewFacebook(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The banner is built in the constructor, so the first query finds ad ready.
    initFacebookView();
  }


  protected AdView ad;
  protected boolean bGotAd = false;

  protected String facebookID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
  /**
   * Static so that the static loadInterstitial can read it without an instance.
   */
  protected static String facebookInterstitialID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";


  public void initFacebookView() {

    ad = new AdView(getContext(), facebookID, AdSize.BANNER_HEIGHT_50);

    ad.setAdListener(new AdListener() {
      @Override
      public void onAdClicked(Ad ad) {
        AdlibConfig.getInstance().bannerClk(SubAdlibAdViewFacebook.this);
      }


      @Override
      public void onLoggingImpression(Ad ad) {
      }


      @Override
      public void onAdLoaded(Ad ad) {
        Log.e("adlib", "facebook load");

        // bGotAd is set before reporting, so the pending five-second check finds an answer and
        // does nothing.
        bGotAd = true;
        queryAd();
        gotAd();
        AdlibConfig.getInstance().bannerImp(SubAdlibAdViewFacebook.this);
      }


      @Override
      public void onError(Ad ad, AdError error) {
        Log.e("adlib", "facebook error");

        // An error also counts as an answer, so the timeout does not call failed() a second time
        // for the same query.
        bGotAd = true;
        failed();
      }
    });
  }


  @Override
  public void query() {
    // ad is null after a timeout or onDestroy, so it is rebuilt here with a new listener.
    if(ad == null){
      initFacebookView();
    }

    // Clearing the children first makes ad the only child and avoids adding a view that still has
    // this layout as its parent.
    removeAllViews();
    addView(ad);

    // Each query waits for its own answer, so the timeout below applies to it.
    bGotAd = false;
    ad.loadAd();

    // Report a failure and drop the view if no ad has arrived after five seconds.
    Handler mHandler = new Handler();
    mHandler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            // For example, if the ad loads at 3 s, bGotAd is true at 5 s and nothing happens; if
            // nothing has arrived by 5 s, the banner is failed and torn down.
            if (!bGotAd) {
              failed();

              if (ad != null) {
                removeView(ad);
                ad.destroy();
                ad = null;
              }

              // bGotAd is also reset at the start of each query, so a later query that gets no
              // answer times out the same way.
              bGotAd = false;
            }
          }
        }
        ,5000
    );
  }


  @Override
  public void onDestroy() {
    // The view is removed before it is destroyed, and ad is cleared so a later query builds a new
    // one.
    if (ad != null) {
      removeView(ad);
      ad.destroy();
      ad = null;
    }

    super.onDestroy();
  }


  @Override
  public void clearAdView() {
    if (ad != null) {
      removeView(ad);
    }

    super.clearAdView();
  }


  @Override
  public void onResume() {
    super.onResume();
  }


  @Override
  public void onPause() {
    super.onPause();
  }


  /**
   * Message codes sent to the handler: 1 loaded and shown, -1 failed, 8527 from callback onInterstitialDismissed(); obj
   * is always "FACEBOOK". Exceptions from the handler and core are swallowed.
   */
  public static void loadInterstitial(Context context, final Handler handler,
      final String placement
  ) {
    // Each call creates its own interstitial, and the listener captures the handler and placement.
    final InterstitialAd interstitial = new InterstitialAd(context, facebookInterstitialID);

    interstitial.setAdListener(new InterstitialAdListener() {
      @Override
      public void onAdClicked(Ad ad) {
        try {
          AdlibConfig.getInstance().interstitialClk(placement, "FACEBOOK");
        } catch (Exception e) {

        }
      }


      @Override
      public void onLoggingImpression(Ad ad) {
      }


      @Override
      public void onAdLoaded(Ad ad) {
        try {

          if (interstitial != null && interstitial.isAdLoaded()) {
            // The loaded message (what 1) is sent before the impression is recorded and before
            // show() is called.
            if (handler != null) {
              handler.sendMessage(
                  Message.obtain(handler, 1, "FACEBOOK")
              );
            }
            AdlibConfig.getInstance().interstitialImp(placement, "FACEBOOK");
            interstitial.show();
          }
        } catch (Exception e) {

        }
      }


      @Override
      public void onError(Ad ad, AdError error) {
        try {
          if (handler != null) {
            handler.sendMessage(
                Message.obtain(handler, -1, "FACEBOOK")
            );
          }
        } catch (Exception e) {

        }
      }


      @Override
      public void onInterstitialDismissed(Ad ad) {
        try {
          if (handler != null) {
            handler.sendMessage(
                Message.obtain(handler, 8527, "FACEBOOK")
            );
          }
        } catch (Exception e) {

        }
      }


      @Override
      public void onInterstitialDisplayed(Ad ad) {
      }
    });

    // loadAd returns at once; every result reaches the caller only through the listener and the
    // handler.
    interstitial.loadAd();
  }
}
