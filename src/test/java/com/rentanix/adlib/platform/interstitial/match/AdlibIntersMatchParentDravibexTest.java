/*
 * Drives a 3D interstitial ad through a Robolectric activity and checks the URLs it requests, read
 * back from the "adlib" log. The ad is validated from a JSON config, shown, fed contents actions
 * as if the engine sent them, then paused. The log must then hold exactly the impression, the view
 * report and the interaction report, in that order. Action rules are checked too: one with a phone
 * number starts a dial, and one with no value starts nothing.
 */
package com.rentanix.adlib.platform.interstitial.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.rentanix.adlib.AdlibManager;

import java.util.List;
import java.util.stream.Collectors;

import kr.co.dravibex.DravibexTypes.DravibexEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdlibIntersMatchParentDravibexTest {

    /** The impression, the view report at the interaction threshold, the per-index interaction counts, the call and link actions. */
    @Test
    public void reportUrls() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // The device is made to report OpenGL ES 2.0, which is 0x20000 in reqGlEsVersion's
        // encoding, with the major version in the high 16 bits.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        new AdlibManager("app").onCreate(activity); // sets the 3D loader path, as the chat screen does

        AdlibIntersMatchParentDravibex ad = new AdlibIntersMatchParentDravibex(activity, "app");
        assertTrue(ad.checkValidation(new JSONObject("{pak_path: 'p', ad: {imp: 'http://r/imp', cg_ircnt: 2,"
                + " view: 'http://r/view?s={START}&e={END}&c={IRCNT}&d={DURATION}',"
                + " interaction: 'http://r/i?a={IDX01}&b={IDX02}&j={IDX10}',"
                + " rule: {idx01: {action_no: '07', action_value: ''}, idx10: {action_no: '11', action_value: ''},"
                + " idx03: {action_no: '03', action_value: '0212345678'}, idx05: {action_no: '05'}}}}")));
        ad.show();
        shadowOf(Looper.getMainLooper()).idle(); // the contents load and play: the impression goes out

        // Two actions on index 01 reach cg_ircnt (2), and the view report then carries c=2. The
        // later 10 makes j=1, and no action touches 02, so b=0.
        action(ad, "01");
        action(ad, "01");
        action(ad, "10");
        action(ad, "03");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
        action(ad, "05"); // a link rule without its value does nothing
        assertNull(shadowOf(activity).getNextStartedActivity());
        ad.onPause();

        // Each request line starts with "UrlRequester GET ", which is 17 characters; substring(17)
        // strips them to leave the URL.
        List<String> requests = ShadowLog.getLogsForTag("adlib").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("UrlRequester GET ")).map(msg -> msg.substring(17))
                .collect(Collectors.toList());
        assertEquals(3, requests.size());
        assertEquals("http://r/imp", requests.get(0));
        // s and e must each be 14 digits, since their exact values depend on the clock.
        assertTrue(requests.get(1), requests.get(1).matches("http://r/view\\?s=\\d{14}&e=\\d{14}&c=2&d=2"));
        assertEquals("http://r/i?a=2&b=0&j=1", requests.get(2));
    }

    /**
     * CONTENTS_ACTION is an enum constant, so setData changes the one shared instance. Each call
     * overwrites the previous index before onTrigger reads it.
     */
    private static void action(AdlibIntersMatchParentDravibex ad, String index) {
        DravibexEvent.CONTENTS_ACTION.setData(index);
        ad.onTrigger(DravibexEvent.CONTENTS_ACTION);
    }
}
