/*
 * Forwards each item from the Rx click stream to NoNetworkActivity.onRetryClick, cast to Void; the
 * private constructor makes create the only way to build one.
 */
package net.pelraria.datetalk.activity;

import rx.functions.Action1;

final class NoNetworkClickAction implements Action1 {

  private final NoNetworkActivity activity;


  private NoNetworkClickAction(NoNetworkActivity activity) {
    this.activity = activity;
  }


  public static Action1 create(NoNetworkActivity activity) {
    return new NoNetworkClickAction(activity);
  }


  @Override public void call(Object o) {
    activity.onRetryClick((Void) o);
  }
}
