/*
 * Scroll listener for the dialog's scroll view. It stores the two indicator views and whether each
 * may appear at all. On every scroll change it passes them, with the scroll view, to
 * BaseDialog.Builder.updateScrollIndicators, which shows an indicator only while its flag is set
 * and content remains in that direction.
 */
package net.pelraria.common.dialog;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

final class ScrollIndicatorListener implements NestedScrollView.OnScrollChangeListener {

    private final View upIndicator;
    private final boolean upVisible;
    private final View downIndicator;
    private final boolean downVisible;

    private ScrollIndicatorListener(View upIndicator, boolean upVisible, View downIndicator, boolean downVisible) {
        this.upIndicator = upIndicator;
        this.upVisible = upVisible;
        this.downIndicator = downIndicator;
        this.downVisible = downVisible;
    }

    public static NestedScrollView.OnScrollChangeListener create(View upIndicator, boolean upVisible, View downIndicator, boolean downVisible) {
        return new ScrollIndicatorListener(upIndicator, upVisible, downIndicator, downVisible);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BaseDialog.Builder.updateScrollIndicators(upIndicator, upVisible, downIndicator, downVisible, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
