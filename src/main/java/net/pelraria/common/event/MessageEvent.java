/*
 * Immutable event with a room id, text and optional message; the two-argument constructor leaves
 * the message null, so readers must allow for that.
 */
package net.pelraria.common.event;

import net.pelraria.common.model.ChatMessage;

public class MessageEvent {

    public final String roomId;
    public final String text;
    public final ChatMessage message;

    public MessageEvent(String roomId, String text, ChatMessage message) {
        this.roomId = roomId;
        this.text = text;
        this.message = message;
    }

    public MessageEvent(String roomId, String text) {
        this(roomId, text, null);
    }
}
