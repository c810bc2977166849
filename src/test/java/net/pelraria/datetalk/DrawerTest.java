/*
 * Opens MainActivity in Korean with a server notice and a newer latest version, then taps each
 * drawer entry and checks the Intent it starts or the dialog it shows. The tap helper clicks, runs
 * the main looper's pending work, and takes the next started activity.
 */
package net.pelraria.datetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.Properties;
import net.pelraria.common.util.AppUpdater;
import net.pelraria.datetalk.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        controller.close();
        TestServer.stop();
    }

    /** Invite a friend, mail the developer, review, notice (Korean), version with an update waiting. */
    @Test
    @Config(qualifiers = "ko")
    public void drawer() throws Exception {
        // Both properties are set before launch so that the properties fetched on start already
        // carry them.
        server.property("noticeMessage", "notice from the server");
        server.property("latestVersionCode", 3000000);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits until the fetched latest version makes the update entry appear; the version entry
        // is hidden at the same time.
        TestServer.waitFor(() -> activity.findViewById(R.id.update).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.version).getVisibility());
        assertTrue(AppUpdater.needsUpdate());
        // Both the review entry and the version entry are expected to open this market link.
        String market = "market://details?id=" + activity.getPackageName();

        Intent share = tap(R.id.nav_invite_friend);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Inviting a friend shares the store web link as plain text.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = tap(R.id.nav_mail_developer);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));

        // Clearing the flag first shows that tapping review is what sets it.
        AppPreferences.getInstance().setHadBeenToReview(false);
        assertEquals(market, tap(R.id.nav_review).getDataString());
        assertTrue(AppPreferences.getInstance().hasBeenToReview());

        // The notice entry shows under the Korean locale; LaunchTest checks that it is hidden
        // without it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_notice).getVisibility());
        assertEquals("notice from the server", Properties.getInstance().noticeMsg);
        tap(R.id.nav_notice);
        assertEquals("notice from the server",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // With an update waiting, the version entry opens the market page.
        assertEquals(market, tap(R.id.nav_version).getDataString());
    }

    /** Taps a drawer entry and returns the activity it started, if any. */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // Running the looper lets the click's posted work finish before the started activity is
        // read. getNextStartedActivity takes it off the queue, or returns null if nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
