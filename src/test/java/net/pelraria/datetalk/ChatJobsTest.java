/*
 * Plays the app as phone A against the stub server, with the name "phone-b" acting as the partner
 * through posted connect, disconnect, message and typing requests. Pushes sent to phone B collect
 * in phoneB, and each request the app makes is stored in server.records under its path. launch
 * opens MainActivity and waits for the push token. The helpers then poll with TestServer.waitFor,
 * because each step completes asynchronously. tap sleeps between clicks to get past the per-button
 * click throttle.
 */
package net.pelraria.datetalk;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.datetalk.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Matching, chat, leaving, a new partner and reports through MainActivity and ChatFragment, with phone B as the partner. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String token;
    /**
     * These are the pushes the server sends to phone B. The list keeps filling after launch, which
     * is why the tests poll it.
     */
    private List<Map<String, String>> phoneB;

    @Before
    public void launch() throws Exception {
        server = TestServer.start();
        // The code check is due from the first match on (Korean locale only).
        server.property("randomCodeCount", 1);
        AppPreferences.getInstance().setChatCount(0); // the preferences singleton outlives each test
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // postFromPhoneB needs this token to address the app, so launch waits until it is
        // registered.
        TestServer.waitFor(() -> AppPreferences.getInstance().getToken() != null);
        token = AppPreferences.getInstance().getToken();
        phoneB = TestServer.pushes("phone-b");
    }

    @After
    public void stopServer() {
        // Ends the fragment's bus subscriptions, which would otherwise outlive the test.
        controller.pause().stop().destroy();
        TestServer.stop();
    }

    private void matchWithPhoneB() throws Exception {
        Thread.sleep(300);
        // Phone B's connect request pairs it with the waiting app, and the enabled send button
        // shows the match has taken effect.
        assertEquals(200, TestServer.post("phone-b", "v1/connect", "{\"versionCode\":2000099}"));
        TestServer.waitFor(() -> view(R.id.send).isEnabled());
    }

    private void postFromPhoneB(String path) throws Exception {
        // The body names the app's token as the partner and carries "hi" as the message. The same
        // body is used for the message, typing and disconnect requests.
        assertEquals(200, TestServer.post("phone-b", path, "{\"oppenentToken\":\"" + token + "\",\"message\":\"hi\"}"));
    }

    private void partnerLeaves() throws Exception {
        postFromPhoneB("v1/disconnect");
        // The bottom new-partner button appearing is the sign that the app has handled the
        // departure.
        TestServer.waitFor(() -> view(R.id.find_new_bottom).getVisibility() == View.VISIBLE);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id) throws Exception {
        Thread.sleep(500); // each button takes one click per 500 ms
        view(id).performClick();
    }

    private void type(String text) throws Exception {
        ((EditText) view(R.id.chat)).setText(text);
        tap(R.id.send);
    }

    private void waitForToast(int id) throws Exception {
        // Polls until the text of the latest toast equals the given string resource.
        TestServer.waitFor(() -> activity.getString(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The showing dialog with that view (a review dialog may pop up at any time on launch). */
    private Dialog waitForDialog(int viewId) throws Exception {
        return waitForDialog(dialog -> dialog.findViewById(viewId) != null);
    }

    private Dialog waitForDialog(Predicate<Dialog> which) throws Exception {
        // A one-element array lets the polling lambda hand the dialog it found back to this
        // method.
        Dialog[] found = new Dialog[1];
        // Takes the first shown dialog that is still showing and passes the test, so a dialog
        // already closed or of another kind is ignored.
        TestServer.waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && which.test(dialog)).findFirst().orElse(null)) != null);
        return found[0];
    }

    private Dialog waitForRenewDialog() throws Exception {
        // Finds the new-partner dialog by its title text. The null check comes first because other
        // dialogs may have no title view.
        return waitForDialog(dialog -> dialog.findViewById(android.R.id.title) != null && activity.getString(R.string.find_new_partner)
                .equals(((TextView) dialog.findViewById(android.R.id.title)).getText().toString()));
    }

    private List<Map<String, Object>> records(String key) {
        // Returns null until the app has made a request to that path, so callers wait for a
        // non-null result before reading entry 0.
        return server.records.get(key);
    }

    private View lastRow() {
        RecyclerView list = (RecyclerView) view(R.id.list);
        // Looks up the last position in the adapter. The holder is null while that row is not laid
        // out, and callers treat null as "not yet".
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return row == null ? null : row.itemView;
    }

    private String lastText() {
        View row = lastRow();
        return row == null ? null : ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    private int backgroundId() {
        View root = ((ViewGroup) view(android.R.id.content)).getChildAt(0);
        // getCreatedFromResId gives the drawable resource behind the root view's background, so a
        // change of background can be compared as two ints.
        return shadowOf(root.getBackground()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void findPartner() throws Exception {
        // Before any match, the waiting view shows and sending is off.
        assertEquals(View.VISIBLE, view(R.id.wait_new_partner).getVisibility());
        assertFalse(view(R.id.send).isEnabled());
        matchWithPhoneB();
        partnerLeaves();

        tap(R.id.find_new_bottom);
        Dialog dialog = waitForDialog(R.id.code_input);
        String code = ((TextView) dialog.findViewById(R.id.random_code)).getText().toString();
        EditText input = dialog.findViewById(R.id.code_input);
        // The input is always different from the shown code: "1001" when the shown code is "1000",
        // and "1000" otherwise.
        input.setText(code.equals("1000") ? "1001" : "1000");
        dialog.findViewById(android.R.id.button1).performClick();
        // A wrong code shows a toast, keeps the dialog open, and still reports a failed bot-check
        // to the server.
        waitForToast(R.string.code_wrong);
        assertTrue(dialog.isShowing());
        TestServer.waitFor(() -> records("bot-check") != null);
        assertEquals(false, records("bot-check").get(0).get("isSuccess"));
        // The right code closes the dialog and adds a second bot-check record, this one marked
        // successful.
        input.setText(code);
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        TestServer.waitFor(() -> records("bot-check").size() == 2);
        assertEquals(true, records("bot-check").get(1).get("isSuccess"));
        matchWithPhoneB(); // the right code sent the connect again
    }

    @Test
    public void matched() throws Exception {
        AppPreferences.getInstance().setChatCount(2); // fullScreenAdCount 4: the 4th chat asks for an interstitial
        int background = backgroundId();
        matchWithPhoneB();
        // A match switches the background to a different drawable.
        assertNotEquals(background, backgroundId());
        assertTrue(view(R.id.chat).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.list).getVisibility());
        assertEquals(View.GONE, view(R.id.wait_new_partner).getVisibility());
        // The match raised the count from 2 to 3.
        assertEquals(3, AppPreferences.getInstance().getChatCount());

        partnerLeaves();
        tap(R.id.find_new_bottom); // no code check outside Korea
        // This second match takes the count to 4, which reaches the default fullScreenAdCount.
        matchWithPhoneB();
        // the shown interstitial reports back to the fragment's handler, which resets the count
        TestServer.waitFor(() -> AppPreferences.getInstance().getChatCount() == 0);
    }

    @Test
    public void textChat() throws Exception {
        matchWithPhoneB();
        type("hello");
        // A sent text reaches phone B as a "message" push carrying the text.
        TestServer.waitFor(() -> TestServer.first(phoneB, "message") != null);
        assertEquals("hello", TestServer.first(phoneB, "message").get("text"));
        TestServer.waitFor(() -> "hello".equals(lastText()));
        // A delivered text keeps its failure icon hidden.
        assertEquals(View.INVISIBLE, lastRow().findViewById(R.id.icon_sent_fail).getVisibility());
        // Typing also pushes a "typing" event to phone B.
        TestServer.waitFor(() -> TestServer.first(phoneB, "typing") != null);
        type("again");
        // The save_message/send record carries the chat's first two texts.
        TestServer.waitFor(() -> records("save_message/send") != null);
        assertEquals("hello", records("save_message/send").get(0).get("firstMessage"));
        assertEquals("again", records("save_message/send").get(0).get("secondMessage"));

        // the server refuses a caller it does not know: the text is marked failed, and a tap resends it
        AppPreferences.getInstance().setToken("unknown");
        // With a token the server does not know, the send is refused and a retry toast appears.
        type("lost");
        waitForToast(R.string.retry_send_message);
        // The real token is restored before the retry, so that the resend tap succeeds.
        AppPreferences.getInstance().setToken(token);
        TestServer.waitFor(() -> "lost".equals(lastText()));
        View failed = lastRow();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.icon_sent_fail).getVisibility());
        failed.performClick();
        TestServer.waitFor(() -> phoneB.stream().anyMatch(push -> "lost".equals(push.get("text"))));
        // The resend does not add another save_message/send record.
        assertEquals(1, records("save_message/send").size());

        // A text from phone B becomes the last row, and its typing request shows the
        // partner-typing view.
        postFromPhoneB("v1/message/send");
        TestServer.waitFor(() -> "hi".equals(lastText()));
        postFromPhoneB("v1/typing");
        TestServer.waitFor(() -> view(R.id.you_typing).getVisibility() == View.VISIBLE);
    }

    @Test
    public void partnerLeavesChat() throws Exception {
        matchWithPhoneB();
        partnerLeaves();
        // The row at position 1 is the end-of-chat item. Input and sending are then off and the
        // send bar is gone.
        assertEquals(R.layout.chat_end_item, ((RecyclerView) view(R.id.list)).getAdapter().getItemViewType(1));
        assertFalse(view(R.id.chat).isEnabled());
        assertFalse(view(R.id.send).isEnabled());
        assertEquals(View.GONE, view(R.id.send_layout).getVisibility());
    }

    @Test
    public void newPartner() throws Exception {
        matchWithPhoneB();
        tap(R.id.find_new_top); // no code check outside Korea
        // Confirming the new-partner dialog puts the app back to waiting and sends phone B a
        // "left" push.
        waitForRenewDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(View.VISIBLE, view(R.id.wait_new_partner).getVisibility());
        assertFalse(view(R.id.send).isEnabled());
        TestServer.waitFor(() -> TestServer.first(phoneB, "left") != null);
        matchWithPhoneB(); // the app is waiting again
    }

    @Test
    public void report() throws Exception {
        // Reporting outside a chat only shows a toast and sends nothing.
        tap(R.id.report);
        waitForToast(R.string.you_are_not_chatting_now);
        matchWithPhoneB();

        tap(R.id.report);
        waitForDialog(R.id.reasons).findViewById(android.R.id.button1).performClick(); // no reason chosen
        TestServer.waitFor(() -> records("report") != null);
        Map<String, Object> sent = records("report").get(0);
        assertEquals("phone-b", sent.get("oppenentToken"));
        // Numbers in the recorded bodies come back as Double, hence 5.0.
        assertEquals(5.0, sent.get("reportType")); // sent as "Other" with nothing typed
        // The detail is the "etc" reason label, " - ", and the typed text, which is empty here.
        assertEquals(activity.getString(R.string.report_reason_etc) + " - ", sent.get("detailMessage"));
        waitForToast(R.string.report_respond);

        tap(R.id.report); // once per partner
        waitForToast(R.string.report_already_token);
        // The refused second report adds no record.
        assertEquals(1, records("report").size());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void randomCodeRules() throws Exception {
        matchWithPhoneB();
        tap(R.id.find_new_top); // the new-partner dialog waits for the code
        Dialog dialog = waitForDialog(R.id.code_input);
        EditText input = dialog.findViewById(R.id.code_input);
        // An empty input gives the not-a-number toast, and "12" gives the wrong-length toast. Only
        // the shown code closes the dialog and opens the new-partner dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        waitForToast(R.string.code_not_number);
        input.setText("12");
        dialog.findViewById(android.R.id.button1).performClick();
        waitForToast(R.string.code_length_wrong);
        assertTrue(dialog.isShowing());
        input.setText(((TextView) dialog.findViewById(R.id.random_code)).getText());
        dialog.findViewById(android.R.id.button1).performClick();
        waitForRenewDialog();
        TestServer.waitFor(() -> records("bot-check") != null);
        // Exactly one bot-check record means the two rejected inputs never reached the server.
        assertEquals(1, records("bot-check").size());
    }

    @Test
    public void reportRules() throws Exception {
        matchWithPhoneB();
        partnerLeaves(); // the partner who left can still be reported
        tap(R.id.report);
        Dialog dialog = waitForDialog(R.id.reasons);
        // Choosing "etc" shows the free-text field, and choosing "bot" hides it again.
        dialog.findViewById(R.id.reason_etc).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.reason_direct_input).getVisibility());
        dialog.findViewById(R.id.reason_bot).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.reason_direct_input).getVisibility());
        dialog.findViewById(android.R.id.button1).performClick();
        TestServer.waitFor(() -> records("report") != null);
        assertEquals("phone-b", records("report").get(0).get("oppenentToken"));
        // For the bot reason, the type is 3 and the detail is the label alone, with no " - "
        // suffix.
        assertEquals(3.0, records("report").get(0).get("reportType"));
        assertEquals(activity.getString(R.string.report_reason_bot), records("report").get(0).get("detailMessage"));
    }
}
