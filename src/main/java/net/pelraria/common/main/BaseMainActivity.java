/*
 * Base for the app's main screen: it binds the layout, attaches a MainPresenter to itself as the
 * view, and wires the navigation drawer, top buttons, dialogs and a timed "typing" blink. A
 * subclass must call initialize(clientType) during its onCreate, because that creates the drawer
 * toggle and blink animator; onPostCreate, onOptionsItemSelected, onConfigurationChanged and
 * startBlink dereference them without null checks. initialize hands the launch intent to the
 * presenter and starts the properties request, whose result comes back through onVersionChecked to
 * refresh the version row. Each dialog is kept in a field so it is not stacked while showing and
 * can be dismissed in onDestroy.
 */
package net.pelraria.common.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.R;
import net.pelraria.common.binding.NoSelectMainActivityBinding;
import net.pelraria.common.binding.NoSelectNavBodyBinding;
import net.pelraria.common.dialog.BaseDialog;
import net.pelraria.common.event.PlaceholderEvent;
import net.pelraria.common.event.RxBus;
import net.pelraria.common.event.SimpleEvent;
import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.lifecycle.BaseActivity;
import net.pelraria.common.model.ClientInfo;
import net.pelraria.common.model.Properties;
import net.pelraria.common.util.AppUpdater;
import net.pelraria.common.util.ClickObservables;
import net.pelraria.common.util.DeviceIdProvider;
import net.pelraria.common.util.ShareUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base activity for the main screen of the application. This activity contains a navigation
 * drawer with menus like invite friend, rate app, send mail to developer, notice and version.
 */
public abstract class BaseMainActivity extends BaseActivity
    implements MainContract.MainView {

  /**
   * Both bindings are set in onCreate; views is the nested drawer body inside binding, and
   * updateVersionInfo and stopBlink null-check them because they may run before that.
   */
  protected NoSelectMainActivityBinding binding;
  protected NoSelectNavBodyBinding views;

  private ActionBarDrawerToggle drawerToggle;
  private Animator blinkAnimator;

  /**
   * The last shown instance of each dialog; the show methods test isShowing() on it to avoid a
   * second copy, and dismissDialogs closes them on destroy.
   */
  private Dialog noticeDialog;
  private Dialog messageDialog;
  private Dialog reviewDialog;
  private Dialog exitDialog;

  protected MainPresenter<MainContract.MainView> presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding must exist before anything else here, since every view access goes through it.
    binding = DataBindingUtil.setContentView(this, R.layout.no_select_main_activity);
    views = binding.navBody;

    presenter = new MainPresenter<>();
    // Attaching the view lets the presenter call back; its async handlers check get() for null,
    // which is what clear() in onDestroy relies on.
    presenter.set(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The blink timer is bound until PAUSE, so it cannot fire after this point; stopping here
    // keeps the text from staying visible.
    stopBlink();
  }

  @Override
  protected void onDestroy() {
    // Dialogs are dismissed before super.onDestroy so no dialog window outlives the activity.
    dismissDialogs();

    presenter.onReleased();
    // Clearing the held view makes later API callbacks see get() == null and skip the view.
    presenter.clear();

    super.onDestroy();
  }

  protected void initialize(int clientType) {
    // The intent is handled first so a push message or review prompt appears before the drawer is
    // set up.
    presenter.handleIntent(getIntent());
    presenter.loadProperties(this, new ClientInfo(clientType, DeviceIdProvider.getLanguage()));

    setupDrawer();
    bindEvents();

    // Shows the version state AppUpdater reports now; onVersionChecked(true) refreshes it after
    // properties load.
    updateVersionInfo();
  }

  protected void bindEvents() {
    // throttleFirst passes the first click and drops the rest inside 500 ms, e.g. clicks at 0, 200
    // and 600 ms deliver 0 and 600.
    RxView.clicks(binding.findNewTopFrame).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(BaseMainActivity::onFindNewClicked);
    RxView.clicks(binding.reportButton).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(BaseMainActivity::onReportClicked);

    ClickObservables.clicksThrottled(views.navInviteFriend).subscribe(this::shareApp);
    ClickObservables.clicksThrottled(views.navMailDeveloper).subscribe(this::mailDeveloper);
    ClickObservables.clicksThrottled(views.navReview).subscribe(this::openReview);
    ClickObservables.clicksThrottled(views.navNotice).subscribe(this::showNotice);
    ClickObservables.clicksThrottled(views.navVersion).subscribe(this::onVersionClicked);

    // The notice item appears only when DeviceIdProvider.isKorean() is true.
    views.navNotice.setVisibility(DeviceIdProvider.isKorean() ? View.VISIBLE : View.GONE);

    showTopButtons(true);

    // Loaded here rather than in onCreate, so startBlink works only after bindEvents has run.
    blinkAnimator = AnimatorInflater.loadAnimator(this, R.anim.blink);
    blinkAnimator.setTarget(binding.youTypingText);
  }

  private static void onFindNewClicked(Void aVoid) {
    // Posted on RxBus for whichever subscriber listens for this event type.
    RxBus.post(new PlaceholderEvent());
  }

  private static void onReportClicked(Void aVoid) {
    RxBus.post(new SimpleEvent());
  }

  private void shareApp(Void aVoid) {
    String packageName = ForegroundTrackingApplication.getInstance().getPackageName();

    ShareUtils.shareApp(this, packageName);

    binding.drawerLayout.closeDrawers();
  }

  private void mailDeveloper(Void aVoid) {
    ShareUtils.sendFeedbackEmail(this);

    binding.drawerLayout.closeDrawers();
  }

  private void openReview(Void aVoid) {
    // Marking the review as done makes the presenter's periodic review prompt stop appearing.
    AppPreferences.getInstance().setHadBeenToReview(true);

    AppUpdater.openMarket(getString(R.string.app_name));

    binding.drawerLayout.closeDrawers();
  }

  private void showNotice(Void aVoid) {
    // The message comes from the Properties instance that loadProperties replaces on success.
    noticeDialog = new BaseDialog.Builder(this)
        .setIcon(R.drawable.ic_error_outline_white)
        .setTitle(R.string.notice)
        .setMessage(Properties.getInstance().noticeMsg)
        .show();

    binding.drawerLayout.closeDrawers();
  }

  private void onVersionClicked(Void aVoid) {
    // The market opens only when needsUpdate() is true; otherwise the click leaves the drawer
    // open.
    if (AppUpdater.needsUpdate()) {
      AppUpdater.openMarket(getString(R.string.app_name));

      binding.drawerLayout.closeDrawers();
    }
  }

  /**
   * Shows or hides the top frame and the report button.
   */
  public void showTopButtons(boolean show) {
    binding.findNewTopFrame.setVisibility((show ? View.VISIBLE : View.GONE));
    binding.reportButton.setVisibility((show ? View.VISIBLE : View.GONE));
  }

  /**
   * The version text and update text are mutually exclusive, chosen by AppUpdater.needsUpdate().
   */
  protected void updateVersionInfo() {
    if (views != null) {
      views.versionText.setText("2.0.0");
      views.versionText.setVisibility(!AppUpdater.needsUpdate() ? View.VISIBLE : View.GONE);
      views.updateText.setVisibility(AppUpdater.needsUpdate() ? View.VISIBLE : View.GONE);
    }
  }

  public void dismissDialogs() {
    if (exitDialog != null && exitDialog.isShowing()) {
      exitDialog.dismiss();
    }
    if (noticeDialog != null && noticeDialog.isShowing()) {
      noticeDialog.dismiss();
    }
    if (reviewDialog != null && reviewDialog.isShowing()) {
      reviewDialog.dismiss();
    }
    if (messageDialog != null && messageDialog.isShowing()) {
      messageDialog.dismiss();
    }
  }

  /**
   * 네비게이션 드로어를 설치한다.
   */
  protected void setupDrawer() {
    // setSupportActionBar must come first, or getSupportActionBar() on the next line has no bar to
    // return.
    setSupportActionBar(binding.toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
        R.string.drawer_open, R.string.drawer_close);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toggle consumes the home button to open or close the drawer; other items fall through.
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Syncs the drawer indicator with the drawer's restored open or closed state.
    drawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    drawerToggle.onConfigurationChanged(newConfig);
  }

  /**
   * end() jumps the animation to its final values before the text is hidden; both checks allow a
   * call from onPause before initialize has run.
   */
  protected void stopBlink() {
    if (blinkAnimator != null) {
      blinkAnimator.end();
    }
    if (binding != null) {
      binding.youTypingText.setVisibility(View.GONE);
    }
  }

  protected void replaceFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.content, fragment).commit();
  }

  /**
   * Called when the user confirms the reboot dialog shown by checkReboot.
   */
  public abstract void restartScreen();

  @Override
  public void onBackPressed() {
    // Back press never finishes directly; leaving goes through the confirm dialog.
    showLeaveDialog();
  }

  /**
   * Show exit dialog. Exit dialog will be shown only if it is not currently shown.
   */
  public void showLeaveDialog() {
    if (exitDialog == null || !exitDialog.isShowing()) {
      exitDialog = new BaseDialog.Builder(this)
          .setIcon(R.drawable.ic_close_white)
          .setTitle(R.string.leave_chat)
          .setMessage(R.string.leave_chat_msg)
          .setPositiveButton(R.string.yes, this::onExitConfirm)
          .setNegativeButton(R.string.no, null)
          .show();
    }
  }

  private void onExitConfirm(DialogInterface dialog, int which) {
    finish();
  }

  protected void startBlink() {
    binding.youTypingText.setVisibility(View.VISIBLE);
    // end() before start() restarts the animation from the beginning if it is already running.
    blinkAnimator.end();
    blinkAnimator.start();

    // Each call starts its own 5 s timer, so calls at 0 s and 3 s hide the text at 5 s; pausing
    // first unsubscribes it.
    Observable.timer(5, TimeUnit.SECONDS)
        .compose(bindUntilEvent(ActivityEvent.PAUSE))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onBlinkTick, BaseMainActivity::logError);
  }

  private void onBlinkTick(Long tick) {
    stopBlink();
  }

  // Errors of the blink timer are ignored.
  private static void logError(Throwable throwable) {
  }

  @Override
  public void onVersionChecked(boolean success) {
    // On failure, the version row keeps what initialize showed.
    if (success) {
      updateVersionInfo();
    }
  }

  @Override
  public void showMessage(String message) {
    // The message from a push intent reaches here via handleIntent.
    if (messageDialog == null || !messageDialog.isShowing()) {
      messageDialog = new BaseDialog.Builder(this)
          .setIcon(R.drawable.ic_error_outline_white)
          .setTitle(R.string.notice)
          .setMessage(message)
          .setPositiveButton(R.string.confirm, null)
          .show();
    }
  }

  @Override
  public void showReviewDialog() {
    if (reviewDialog == null || !reviewDialog.isShowing()) {
      reviewDialog = new BaseDialog.Builder(this)
          .setIcon(R.drawable.ic_rate_white)
          .setTitle(R.string.write_review)
          .setMessage(R.string.review_msg)
          .setPositiveButton(R.string.yes, this::onReviewConfirm)
          .setNegativeButton(R.string.later, null)
          .show();
    }
  }

  private void onReviewConfirm(DialogInterface dialog, int which) {
    AppPreferences.getInstance().setHadBeenToReview(true);

    AppUpdater.openMarket(getString(R.string.app_name));
  }

  public void checkReboot() {
    // A finishing activity gets no dialog.
    if (isFinishing()) {
      return;
    }

    // The emitted value is ignored; the stream only ties the dialog to the PAUSE-bound lifecycle.
    Observable.just("1")
        .compose(bindUntilEvent(ActivityEvent.PAUSE))
        .subscribe(this::showRebootError);
  }

  private void showRebootError(String message) {
    // Not cancelable, so confirming, which calls restartScreen, is the one way out.
    new BaseDialog.Builder(this)
        .setTitle(R.string.error_occur)
        .setMessage(R.string.need_to_reboot_msg)
        .setIcon(R.drawable.ic_error_outline_white)
        .setCancelable(false)
        .setPositiveButton(R.string.confirm, this::onRebootConfirm)
        .show();
  }

  private void onRebootConfirm(DialogInterface dialog, int which) {
    restartScreen();
  }
}
