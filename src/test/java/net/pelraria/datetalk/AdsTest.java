/*
 * Drives MainActivity against the stub server to check ads. It checks that a Facebook banner fills
 * the banner slot, that a chat reaching the fullScreenAdCount threshold shows an interstitial,
 * that the three interstitial sources each appear over three chats, and that a banner query nobody
 * answers ends with an empty slot. The test depends on the shared TestServer, AppPreferences and
 * Properties singletons, so it waits on them instead of assuming timing.
 */
package net.pelraria.datetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.rentanix.adlib.platform.interstitial.match.AdlibIntersMatchParentDravibex;
import com.rentanix.adlib.platform.interstitial.match.AdlibIntersMatchParentNativeVideo;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.model.Properties;
import net.pelraria.datetalk.activity.MainActivity;
import net.pelraria.datetalk.adlib.ads.SubAdlibAdViewFacebook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        // Closes the controller that the test created, then stops the server.
        controller.close();
        TestServer.stop();
    }

    /** The chat screen's banner, and every fullScreenAdCount-th chat an interstitial, each source in turn. */
    @Test
    public void bannerAndInterstitials() throws Exception {
        // The value reaches the app as Properties.showFullAdCount once the app fetches its
        // properties; the wait further down checks for that.
        server.property("fullScreenAdCount", 2);
        ConfigurationInfo gles2 = new ConfigurationInfo(); // the 3D interstitial needs OpenGL ES 2.0, as a phone has
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner);
        // The banner counts as loaded once the slot holds one view, and that view's first child
        // itself has exactly one child.
        TestServer.waitFor(() -> banner.getChildCount() == 1
                && ((ViewGroup) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getChildCount() == 1);
        assertTrue(banner.getChildAt(0) instanceof SubAdlibAdViewFacebook);

        String token = FirebaseInstanceId.getInstance().getToken();
        // Waits for both the registered token and the threshold of 2, so that the pushes below
        // reach the app and each match crosses the threshold.
        TestServer.waitFor(() -> token.equals(AppPreferences.getInstance().getToken())
                && Properties.getInstance().showFullAdCount == 2);
        Set<Class<?>> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Starting at 1, the match push raises the count to 2, which equals showFullAdCount.
            // The interstitial is then shown and the count drops back to 0, which is what the next
            // wait watches for.
            AppPreferences.getInstance().setChatCount(1);
            server.send(token, push("matched", "partner" + i));
            TestServer.waitFor(() -> AppPreferences.getInstance().getChatCount() == 0);
            // The class of the dialog's first content view records which source filled this
            // interstitial.
            shown.add(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)
                    .getClass());
            // The "left" push ends the chat; once the send button is disabled, the round is over
            // and the next match can start cleanly.
            server.send(token, push("left", "partner" + i));
            TestServer.waitFor(() -> !activity.findViewById(R.id.send).isEnabled());
        }
        // Three rounds give three different classes, so each source was used once.
        assertEquals(new HashSet<>(Arrays.asList(TextView.class, AdlibIntersMatchParentDravibex.class,
                AdlibIntersMatchParentNativeVideo.class)), shown);

        // A later banner query that the network never answers times out to the next source (none here).
        SubAdlibAdViewFacebook facebook = (SubAdlibAdViewFacebook) banner.getChildAt(0);
        // Removing the listener means the Facebook view never hears back, so the query can only
        // end by timing out.
        ReflectionHelpers.<AdView>getField(facebook, "ad").setAdListener(null);
        facebook.query();
        // Advances the main looper by five seconds so the timeout fires. With no next source, the
        // slot is left empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, banner.getChildCount());
    }

    /**
     * Builds a push data map with its type, the room id and a chatType, all as strings.
     */
    private static Map<String, String> push(String type, String roomId) {
        Map<String, String> push = new HashMap<>();
        push.put("type", type);
        push.put("roomId", roomId);
        push.put("chatType", "2000099");
        return push;
    }
}
