/*
 * The main chat screen. On creation it checks connectivity and, if offline, hands over to the
 * no-network screen and finishes. Otherwise it initializes the base screen, registers three ad
 * platform view classes with the ad library, and shows a random background. It hosts the chat
 * fragment and answers its callbacks by restarting itself, opening the upgrade screen, blinking
 * when the partner types, or changing the background when a chat starts. backgroundIds and
 * currentBackgroundIndex are shared by initBackgroundIds and onChatStarted, so the array must be
 * filled before onChatStarted reads it.
 */
package net.pelraria.datetalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.rentanix.adlib.AdlibConfig;

import java.util.Random;

import net.pelraria.common.main.BaseMainActivity;
import net.pelraria.common.util.NetworkUtils;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.RCApplication;
import net.pelraria.datetalk.chat.ChatFragment;
import net.pelraria.datetalk.util.AnalyticsHelper;

public class MainActivity extends BaseMainActivity implements ChatFragment.ChatListener {


  /**
   * Builds the intent from the application context, so no activity is needed to call it; NEW_TASK
   * is required when starting from a non-activity context, and CLEAR_TOP drops any screens above
   * an existing MainActivity.
   */
  public static Intent createIntent() {
    return new Intent(RCApplication.getAppContext(), MainActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }


  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The return keeps setupViews from running on an activity that is already finishing.
    if (!NetworkUtils.isConnected(RCApplication.getAppContext())) {
      showTopButtons(false);
      startActivity(NoNetworkActivity.createIntent(this));
      finish();
      return;
    }

    setupViews();
  }


  @Override protected void onResume() {
    super.onResume();
    AnalyticsHelper.onActivityResumed();
  }


  private void setupViews() {
    super.initialize(6);
    bindAdPlatforms();
    initBackgroundIds();
  }


  @Override protected void bindEvents() {
    replaceFragment(ChatFragment.newInstance());

    super.bindEvents();
  }


  // Every token retry ran out: the reboot error restarts this screen.
  @Override public void onMatchTimeout() {
    checkReboot();
  }


  @Override public void onPartnerTyping() {
    startBlink();
  }


  @Override public void showUpdateDialog() {
    startActivity(UpgradeRequiredActivity.createIntent(this));
    finish();
  }


  @Override public void restartScreen() {
    startActivity(MainActivity.createIntent());
    finish();
  }


  private int[] backgroundIds = new int[8];
  private int currentBackgroundIndex;


  // Switches to a random background other than the current one.
  @Override public void onChatStarted() {
    // nextInt(8) gives 0 to 7, one slot per drawable. A draw equal to the current index is
    // retried: with current 3 and a draw of 3, the loop keeps drawing until one of the other seven
    // comes up.
    int index = new Random().nextInt(8);

    if (index == currentBackgroundIndex) {
      do {
        index = new Random().nextInt(8);
      } while (index == currentBackgroundIndex);
    }

    currentBackgroundIndex = index;
    binding.rootLayout.setBackground(ContextCompat.getDrawable(this, backgroundIds[currentBackgroundIndex]));
  }


  private void bindAdPlatforms() {
    // Each platform key maps to a fully qualified class name, which must match an existing class
    // such as SubAdlibAdViewFacebook in this app.
    AdlibConfig.getInstance().bindPlatform("CAULY", "net.pelraria.datetalk.adlib.ads.SubAdlibAdViewCauly");
    AdlibConfig.getInstance().bindPlatform("FACEBOOK", "net.pelraria.datetalk.adlib.ads.SubAdlibAdViewFacebook");
    AdlibConfig.getInstance().bindPlatform("INMOBI", "net.pelraria.datetalk.adlib.ads.SubAdlibAdViewInmobi");
  }


  private void initBackgroundIds() {
    backgroundIds[0] = R.drawable.background_1;
    backgroundIds[1] = R.drawable.background_2;
    backgroundIds[2] = R.drawable.background_3;
    backgroundIds[3] = R.drawable.background_4;
    backgroundIds[4] = R.drawable.background_5;
    backgroundIds[5] = R.drawable.background_6;
    backgroundIds[6] = R.drawable.background_7;
    backgroundIds[7] = R.drawable.background_8;

    int index = new Random().nextInt(8);

    // nextInt(8) keeps the starting index in 0 to 7, inside the eight-entry array.
    currentBackgroundIndex = index >= 8 ? 7 : index;
    binding.rootLayout.setBackground(ContextCompat.getDrawable(this, backgroundIds[currentBackgroundIndex]));
  }
}
