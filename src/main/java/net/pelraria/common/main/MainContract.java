/*
 * Callbacks MainPresenter drives on the main screen after reading the intent or loading
 * properties.
 */
package net.pelraria.common.main;

import net.pelraria.common.holder.Holdable;

public interface MainContract {

  interface MainView extends Holdable {
    void showMessage(String message);

    void onVersionChecked(boolean success);

    void showReviewDialog();

    void showUpdateDialog();
  }
}
