/*
 * Presenter for the main screen: it holds the view through ValueHolder and drives it from two
 * entry points. handleIntent runs on each app entry, choosing between a push message and a
 * periodic review prompt and bumping the stored entry count. loadProperties fetches server
 * properties on the main thread, stores them as the shared Properties instance and reports success
 * or failure to the view. Every view callback first checks get() for null, so the view can be
 * cleared at any time.
 */
package net.pelraria.common.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.api.ApiServiceFactory;
import net.pelraria.common.api.ApiSubscriber;
import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.ClientInfo;
import net.pelraria.common.model.Properties;
import net.pelraria.common.model.User;
import net.pelraria.common.holder.ValueHolder;
import net.pelraria.common.util.AppUpdater;
import net.pelraria.common.util.DeviceIdProvider;
import net.pelraria.common.util.MediaFileManager;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter<V extends MainContract.MainView> extends ValueHolder<V> {

  /**
   * Field initializers run once at construction, reading the device id and the stored user.
   */
  private String clientId = DeviceIdProvider.getDeviceId(
      ForegroundTrackingApplication.getInstance());

  private User user = AppPreferences.getInstance().getUser();

  /**
   * A push message takes priority; the review prompt is considered only without one.
   */
  public void handleIntent(Intent intent) {
    if (get() == null) {
      return;
    }

    int enterCount = AppPreferences.getInstance().getEnterAppCount();
    // True when over a week has passed since the prompt was last shown.
    boolean canShowReview = System.currentTimeMillis() -
        AppPreferences.getInstance().getShowReviewTime() > DateUtils.WEEK_IN_MILLIS;

    // Push 메시지가 있을 경우, 메시지를 보여준다.
    if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("noti_msg"))) {
      get().showMessage(intent.getStringExtra("noti_msg"));
    } else {
      // 앱 진입 횟수가 4번 단위일 때, 평가하지 않았으면 리뷰 창을 보여준다.
      if (enterCount != 0 && enterCount % 4 == 0 && !AppPreferences.getInstance()
          .hasBeenToReview() && canShowReview) {
        // Recording the time makes the next prompt wait at least a week.
        AppPreferences.getInstance().setShowReviewTime(System.currentTimeMillis());
        get().showReviewDialog();
      }
    }

    // Incremented on every call that got past the null-view check.
    AppPreferences.getInstance().setEnterAppCount(++enterCount);

    MediaFileManager.getInstance().clearAll();
  }

  public void loadProperties(Activity activity, ClientInfo clientInfo) {
    ApiServiceFactory.getApiService()
        .getProperties(clientInfo.clientType, clientInfo.locale)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<Properties>(activity) {

          @Override
          public void onSuccess(Properties properties) {
            // Stored before the view callbacks so anything they show reads the new values.
            Properties.setInstance(properties);

            if (MainPresenter.this.get() != null) {
              // E.g. installed code 10 against minAppVersion 12 shows the update dialog;
              // onVersionChecked(true) follows either way.
              if (AppUpdater.getVersionCode() < properties.minAppVersion) {
                MainPresenter.this.get().showUpdateDialog();
              }
              MainPresenter.this.get().onVersionChecked(true);
            }
          }

          @Override
          public boolean handleClientError(HttpException exception) {
            // With no view, each error handler returns without the superclass handling; otherwise
            // it reports failure first, then delegates.
            if (MainPresenter.this.get() == null) {
              return true;
            }
            MainPresenter.this.get().onVersionChecked(false);
            return super.handleClientError(exception);
          }

          @Override
          public boolean handleServerError(HttpException exception) {
            if (MainPresenter.this.get() == null) {
              return true;
            }
            MainPresenter.this.get().onVersionChecked(false);
            return super.handleServerError(exception);
          }

          @Override
          public void handleNetworkError(Throwable error) {
            if (MainPresenter.this.get() == null) {
              return;
            }
            MainPresenter.this.get().onVersionChecked(false);
            super.handleNetworkError(error);
          }
        });
  }

  @Override
  public void onReleased() {
    // Delegates to ValueHolder with no extra work.
    super.onReleased();
  }
}
