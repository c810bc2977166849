/*
 * Checks the app's screen flow against the stub server under Robolectric: the version gate leading
 * to the upgrade screen and the store, the no-network screen and its retry, connectivity
 * broadcasts on a resumed main screen, and leaving a chat with the back button. Tests add the
 * activity controllers they build to screens, and teardown closes them before the server stops.
 * Network state is set through the ConnectivityManager shadow, not through a real network.
 */
package net.pelraria.datetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.datetalk.activity.MainActivity;
import net.pelraria.datetalk.activity.NoNetworkActivity;
import net.pelraria.datetalk.activity.UpgradeRequiredActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private StubServer server;
    private Application app;
    /**
     * Controllers that teardown closes. leaving() closes its own controller and never adds it
     * here.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Each activity is ended before TestServer.stop shuts the server.
        screens.forEach(ActivityController::close);
        TestServer.stop();
    }

    /** A server minimum above the app's version code opens the upgrade screen; its button opens the store. */
    @Test
    public void versionGate() throws Exception {
        // Set before the launch, so the server reports this minimum from the app's first request.
        server.property("minVersionCode", 2000100);
        MainActivity main = launch(MainActivity.class, null);
        // MainActivity finishes itself once the gate trips; waitFor also runs the looper so the
        // server reply is handled.
        TestServer.waitFor(main::isFinishing);
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeRequiredActivity.class.getName(), upgrade.getComponent().getClassName());

        launch(UpgradeRequiredActivity.class, upgrade).findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package name, so it matches whatever package the test
        // runs under.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    /** Without a network the main screen gives way to NoNetworkActivity; retry toasts, then returns. */
    @Test
    public void noNetwork() throws Exception {
        setConnected(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        screens.add(controller); // finished in onCreate: no further steps, as on a device
        // Only create() is called, because the activity already finished inside onCreate.
        assertTrue(controller.get().isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NoNetworkActivity.class.getName(), intent.getComponent().getClassName());

        NoNetworkActivity noNetwork = launch(NoNetworkActivity.class, intent);
        noNetwork.findViewById(R.id.retry_button).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.no_network_check), ShadowToast.getTextOfLatestToast());

        setConnected(true);
        Thread.sleep(600); // the retry button takes one tap per 500 ms
        noNetwork.findViewById(R.id.retry_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noNetwork.isFinishing());
    }

    /** After a pause, a connectivity broadcast shows the no-network guide when lost, the refresh toast when back. */
    @Test
    public void networkChange() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        controller.pause().resume(); // back from a picker, the camera or the home screen
        setConnected(false);
        // The broadcast reaches receivers registered with the application; waitFor runs the looper
        // until the dialog shows.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && app.getString(R.string.no_network_guide).equals(message(ShadowDialog.getLatestDialog())));

        setConnected(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.click_refresh_guide), ShadowToast.getTextOfLatestToast());
    }

    /** Back asks to leave; yes ends the chat on the server (the partner is told) and clears the token. */
    @Test
    public void leaving() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The app has connected once the token it saved equals the FirebaseInstanceId token.
        TestServer.waitFor(() -> token.equals(AppPreferences.getInstance().getToken()));
        Thread.sleep(300); // the app's connect first
        List<Map<String, String>> phoneB = TestServer.pushes("phone-b");
        assertEquals(200, TestServer.post("phone-b", "v1/connect", "{\"versionCode\":2000099}"));
        TestServer.waitFor(() -> controller.get().findViewById(R.id.send).isEnabled());

        controller.get().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.leave_chat_msg), message(exit));
        exit.findViewById(android.R.id.button1).performClick();
        assertTrue(controller.get().isFinishing());
        // Closed here and not added to screens, so teardown does not close it a second time.
        controller.close();

        TestServer.waitFor(() -> TestServer.first(phoneB, "left") != null);
        // The left push names its room with the app's token, just as the app sees phone B's room
        // as "phone-b".
        assertEquals(token, TestServer.first(phoneB, "left").get("roomId"));
        assertNull(AppPreferences.getInstance().getToken());
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private void setConnected(boolean connected) {
        // ShadowNetworkInfo.newInstance takes the detailed state, type Wi-Fi, subtype 0, available
        // true and the connected flag.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    private static String message(Dialog dialog) {
        // Reads the text of the dialog's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
