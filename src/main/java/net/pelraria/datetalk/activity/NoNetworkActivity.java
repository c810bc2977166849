/*
 * Shown when the device is offline. A retry button, throttled to one click per 500 ms, checks
 * connectivity again. If the device is back online, it starts the main screen and finishes;
 * otherwise it shows a toast and stays.
 */
package net.pelraria.datetalk.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import net.pelraria.common.lifecycle.BaseActivity;
import net.pelraria.common.util.NetworkUtils;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.RCApplication;
import net.pelraria.datetalk.databinding.NoNetworkActivityBinding;
import net.pelraria.datetalk.util.ToastHelper;

public class NoNetworkActivity extends BaseActivity {

  private NoNetworkActivityBinding binding;


  public static Intent createIntent(Context context) {
    // CLEAR_TASK together with NEW_TASK empties the task, so Back cannot return to the screen that
    // sent the user here.
    return new Intent(context, NoNetworkActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    binding = DataBindingUtil.inflate(
        getLayoutInflater(), R.layout.no_network_activity, null, false
    );

    setContentView(binding.getRoot());

    // throttleFirst passes the first click in each 500 ms window and drops the rest, so a double
    // tap cannot start MainActivity twice.
    RxView.clicks(binding.retryButton)
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe(NoNetworkClickAction.create(this));
  }


  void onRetryClick(Void aVoid) {
    if (NetworkUtils.isConnected(RCApplication.getAppContext())) {
      startActivity(MainActivity.createIntent());
      finish();
    } else {
      ToastHelper.show(R.string.no_network_check);
    }
  }
}
