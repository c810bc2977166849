/*
 * Tests ChatAdapter's positions and rows: a header always at position 0, message adds that return
 * adapter positions, a typing row that only the partner's message removes, and taps that resend
 * only failed messages. Rows are built through the adapter's own onCreateViewHolder and
 * onBindViewHolder, with layout ids as view types.
 */
package net.pelraria.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import net.pelraria.common.R;
import net.pelraria.common.listener.ChatActionListener;
import net.pelraria.common.model.ChatMessage;
import net.pelraria.common.model.ChatMessage.MessageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    private ChatAdapter adapter;
    private ChatMessage resent;
    private FrameLayout parent;

    @Before
    public void create() {
        // The theme wrapper gives the inflated rows the app theme's attributes.
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Only onResendRequested records anything; the other callbacks are empty.
        adapter = new ChatAdapter(parent.getContext(), new ChatActionListener() {
            @Override public void onImageUrlClicked(String imageUrl) { }
            @Override public void onResendRequested(ChatMessage chatMessage) { resent = chatMessage; }
            @Override public void onTextLongClicked(ChatMessage chatMessage) { }
            @Override public void onImageUriClicked(Uri uri) { }
            @Override public void onVoiceClicked(String voiceUrl) { }
        });
    }

    private View bind(int position) {
        // The view type is the row's layout id, so the holder built matches the item at that
        // position.
        ChatAdapter.ChatViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private void tap(View row) {
        row.performClick();
        // Idling the main looper runs anything the click posted to the main thread before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headerTakesPositionZero() {
        // Position 0 is the header, so the first add returns 1 and the second returns 2.
        assertEquals(1, adapter.addMeText("a", false));
        assertEquals(2, adapter.addMeText("b", false));
        adapter.addYouText("c");
        // A content message without a uri returns -1 and adds no row, so the count is the header
        // plus three texts, which is 4.
        assertEquals(-1, adapter.addContentMessage(MessageType.MeVoice, null));
        assertEquals(4, adapter.getItemCount());
        assertEquals(R.layout.chat_header_item, adapter.getItemViewType(0));
        assertEquals(R.layout.chat_me_item, adapter.getItemViewType(1));
        assertEquals(R.layout.chat_you_item, adapter.getItemViewType(3));

        adapter.setSentFailed(0, true); // the header: ignored
        adapter.setSentFailed(4, true); // past the end: ignored
        adapter.setSentFailed(2, true); // the adapter position returned by the add
        // Row 1 stays INVISIBLE, so neither the header write nor the past-end write shifted onto
        // it.
        assertEquals(View.INVISIBLE, bind(1).findViewById(R.id.icon_sent_fail).getVisibility());
        assertEquals(View.VISIBLE, bind(2).findViewById(R.id.icon_sent_fail).getVisibility());
    }

    @Test
    public void shownTypingRowGivesWayToThePartnersMessageOnly() {
        adapter.addMessage(new ChatMessage(MessageType.Typing));
        // Binding the typing row marks it as shown.
        bind(1);
        adapter.addMeText("mine", false);
        // My own message is added after it, leaving the typing row at position 1.
        assertEquals(R.layout.chat_typing_item, adapter.getItemViewType(1));
        adapter.addYouText("yours");
        assertEquals(3, adapter.getItemCount());
        // The partner's text removed the typing row, moving mine up to 1 and putting theirs at 2.
        assertEquals(R.layout.chat_me_item, adapter.getItemViewType(1));
        assertEquals(R.layout.chat_you_item, adapter.getItemViewType(2));
    }

    @Test
    public void tapResendsOnlyFailedMessages() {
        adapter.addMeText("sent", false);
        adapter.addMeText("failed", true);
        tap(bind(1));
        assertNull(resent);
        tap(bind(2));
        // The failed message reaches the listener unchanged, content included.
        assertEquals("failed", resent.content);
        assertEquals(2, adapter.getItemCount()); // the failed row leaves; the resend adds it again
    }
}
