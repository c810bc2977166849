/*
 * Launches MainActivity with preferences primed so the review prompt is due, then checks the
 * layout, the random background, the review dialog and the notice fetched from the server. It then
 * pushes a "notice", expects one notification to be posted without a screen being started, and
 * relaunches with that notification's intent to see the notice in a dialog. Each controller is
 * kept in screens so stopServer closes every one of them.
 */
package net.pelraria.datetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.Properties;
import net.pelraria.datetalk.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        screens.forEach(ActivityController::close);
        TestServer.stop();
    }

    /** Start, drawer, a random background, server properties, review on the 4th entry, a push notice. */
    @Test
    public void launches() throws Exception {
        server.property("noticeMessage", "from the server");
        // These three values prime the preferences so the review dialog is due on this launch.
        AppPreferences.getInstance().setEnterAppCount(4);
        AppPreferences.getInstance().setHadBeenToReview(false);
        AppPreferences.getInstance().setShowReviewTime(0);

        MainActivity activity = launch(null);

        assertNotNull(activity.findViewById(R.id.drawerlayout));
        assertEquals(View.GONE, activity.findViewById(R.id.nav_notice).getVisibility()); // Korean only
        // The root view's background must be one of the eight background drawables.
        int background = shadowOf(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
                .getBackground()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.background_1, R.drawable.background_2, R.drawable.background_3,
                R.drawable.background_4, R.drawable.background_5, R.drawable.background_6, R.drawable.background_7,
                R.drawable.background_8).contains(background));
        // The latest dialog on launch is the review prompt.
        assertEquals(activity.getString(R.string.review_msg), message(ShadowDialog.getLatestDialog()));
        // The notice arrives asynchronously, through the app's properties fetch.
        TestServer.waitFor(() -> "from the server".equals(Properties.getInstance().noticeMsg));

        Map<String, String> notice = new HashMap<>();
        notice.put("type", "notice");
        notice.put("noti_msg", "hello from the push");
        // The push is addressed to this device's push token.
        server.send(FirebaseInstanceId.getInstance().getToken(), notice);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the notice.
        TestServer.waitFor(() -> shadowOf(notifications).size() == 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()); // the running screen stays
        // The intent saved in the notification's content PendingIntent is the one a tap would
        // deliver, so a second MainActivity is started with it.
        launch(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent()); // tapped
        assertEquals("hello from the push", message(ShadowDialog.getLatestDialog()));
    }

    private MainActivity launch(Intent intent) {
        // A null intent gives a plain launch; setup takes the activity through create, start and
        // resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Reads the text of the dialog's standard message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
