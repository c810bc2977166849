/*
 * Screen shown when the app must be updated. Its launch flags replace the whole task, so the user
 * cannot go back past it. The update button, throttled to one click per 500 ms, passes the app's
 * name from resources to AppUpdater.openMarket. The screen stays open after each click.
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
import net.pelraria.common.util.AppUpdater;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.databinding.UpgradeRequiredActivityBinding;

public class UpgradeRequiredActivity extends BaseActivity {

  private UpgradeRequiredActivityBinding binding;


  public static Intent createIntent(Context context) {
    // CLEAR_TASK together with NEW_TASK clears every earlier screen from the task.
    return new Intent(context, UpgradeRequiredActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    binding = DataBindingUtil.inflate(
        getLayoutInflater(), R.layout.upgrade_required_activity, null, false
    );

    setContentView(binding.getRoot());

    RxView.clicks(binding.updateButton)
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .subscribe(UpgradeRequiredClickAction.create(this));
  }


  void onUpgradeClick(Void aVoid) {
    AppUpdater.openMarket(getString(R.string.app_name));
  }
}
