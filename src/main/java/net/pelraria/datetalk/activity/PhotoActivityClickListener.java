/*
 * Forwards toolbar navigation clicks to PhotoActivity.onNavigationClick, which finishes that
 * screen; construction goes only through create.
 */
package net.pelraria.datetalk.activity;

import android.view.View;

final class PhotoActivityClickListener implements View.OnClickListener {

  private final PhotoActivity activity;


  private PhotoActivityClickListener(PhotoActivity activity) {
    this.activity = activity;
  }


  public static View.OnClickListener create(PhotoActivity activity) {
    return new PhotoActivityClickListener(activity);
  }


  @Override public void onClick(View v) {
    activity.onNavigationClick(v);
  }
}
