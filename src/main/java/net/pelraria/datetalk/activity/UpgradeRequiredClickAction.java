package net.pelraria.datetalk.activity;

/**
 * Forwards the update button click stream to UpgradeRequiredActivity, casting the value to Void.
 */
final class UpgradeRequiredClickAction implements rx.b.b_2 {

  private final UpgradeRequiredActivity upgradeActivity;


  private UpgradeRequiredClickAction(UpgradeRequiredActivity activity) {
    this.upgradeActivity = activity;
  }


  public static rx.b.b_2 create(UpgradeRequiredActivity activity) {
    return new UpgradeRequiredClickAction(activity);
  }


  @Override public void call(Object o) {
    upgradeActivity.onUpgradeClick((Void) o);
  }
}
