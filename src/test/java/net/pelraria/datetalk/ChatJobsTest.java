package net.pelraria.datetalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.datetalk.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private MainActivity activity;
    private String token;
    private List<Map<String, String>> phoneB;

    @Before
    public void matchWithPhoneB() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> AppPreferences.getInstance().getToken() != null);
        token = AppPreferences.getInstance().getToken();
        Thread.sleep(300);
        phoneB = TestServer.pushes("phone-b");
        assertEquals(200, TestServer.post("phone-b", "v1/connect", "{\"versionCode\":2000099}"));
        TestServer.waitFor(() -> activity.findViewById(R.id.send).isEnabled());
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    @Test
    public void textChat() throws Exception {
        EditText chat = (EditText) activity.findViewById(R.id.chat);
        chat.setText("hello");
        activity.findViewById(R.id.send).performClick();
        TestServer.waitFor(() -> TestServer.first(phoneB, "message") != null);
        assertEquals("hello", TestServer.first(phoneB, "message").get("text"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
    }
}
