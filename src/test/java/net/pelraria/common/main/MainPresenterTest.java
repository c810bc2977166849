/*
 * Tests MainPresenter's entry handling through a fake view that records what it shows. Each entry
 * bumps the stored count, a review prompt appears on some counts at most once a week, and a push
 * notice in noti_msg is shown in place of the review.
 */
package net.pelraria.common.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

import net.pelraria.common.lifecycle.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    private final List<String> shown = new ArrayList<>();

    /**
     * Only the message and review calls are recorded; version and update results play no part
     * here.
     */
    private final MainContract.MainView view = new MainContract.MainView() {
        @Override public void showMessage(String message) { shown.add("message " + message); }
        @Override public void onVersionChecked(boolean success) { }
        @Override public void showReviewDialog() { shown.add("review"); }
        @Override public void showUpdateDialog() { }
    };

    /** Enters the app once with the given state; returns what was shown. */
    private List<String> enter(int count, boolean reviewed, long shownAgo, String notice) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setEnterAppCount(count);
        prefs.setHadBeenToReview(reviewed);
        prefs.setShowReviewTime(System.currentTimeMillis() - shownAgo);
        shown.clear();
        MainPresenter<MainContract.MainView> presenter = new MainPresenter<>();
        presenter.set(view);
        presenter.handleIntent(new Intent().putExtra("noti_msg", notice));
        // Each handleIntent raises the stored count by one, whatever else it shows.
        assertEquals(count + 1, prefs.getEnterAppCount());
        return new ArrayList<>(shown);
    }

    @Test
    public void reviewEveryFourthEntryAtMostWeekly() {
        // One week plus a second, just past the weekly limit.
        long weekAgo = DateUtils.WEEK_IN_MILLIS + 1000;
        assertEquals(List.of("review"), enter(4, false, weekAgo, null));
        assertEquals(List.of("review"), enter(8, false, weekAgo, null));
        // Stored counts of 4 and 8 bring the review, while 0 and 6 do not. An earlier review, or
        // one shown a day ago, also suppresses it.
        assertEquals(List.of(), enter(0, false, weekAgo, null));
        assertEquals(List.of(), enter(6, false, weekAgo, null));
        assertEquals(List.of(), enter(4, true, weekAgo, null));
        assertEquals(List.of(), enter(4, false, DateUtils.DAY_IN_MILLIS, null));
        // a shown review starts a new week
        enter(4, false, weekAgo, null);
        // The stored time must be within 5 seconds of now, since the review records when it was
        // shown.
        assertEquals(System.currentTimeMillis(), AppPreferences.getInstance().getShowReviewTime(), 5000);
    }

    @Test
    public void pushNoticeShownInsteadOfReview() {
        assertEquals(List.of("message hi"), enter(4, false, DateUtils.WEEK_IN_MILLIS + 1000, "hi"));
        // An empty notice counts as none, so the review comes back.
        assertEquals(List.of("review"), enter(4, false, DateUtils.WEEK_IN_MILLIS + 1000, ""));
    }
}
