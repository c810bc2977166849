/*
 * Forwards each item from the Rx click stream to UpgradeRequiredActivity.onUpgradeClick, cast to
 * Void; the private constructor makes create the only way to build one.
 */
package net.pelraria.datetalk.activity;

import rx.functions.Action1;

final class UpgradeRequiredClickAction implements Action1 {

  private final UpgradeRequiredActivity upgradeActivity;


  private UpgradeRequiredClickAction(UpgradeRequiredActivity activity) {
    this.upgradeActivity = activity;
  }


  public static Action1 create(UpgradeRequiredActivity activity) {
    return new UpgradeRequiredClickAction(activity);
  }


  @Override public void call(Object o) {
    upgradeActivity.onUpgradeClick((Void) o);
  }
}
