package net.pelraria.datetalk.activity;

/**
 * Forwards the retry click stream to the activity; the emitted value is cast to Void.
 */
final class NoNetworkClickAction implements rx.functions.Action1 {

  private final NoNetworkActivity activity;


  private NoNetworkClickAction(NoNetworkActivity activity) {
    this.activity = activity;
  }


  public static rx.functions.Action1 create(NoNetworkActivity activity) {
    return new NoNetworkClickAction(activity);
  }


  @Override public void call(Object o) {
    activity.onRetryClick((Void) o);
  }
}
