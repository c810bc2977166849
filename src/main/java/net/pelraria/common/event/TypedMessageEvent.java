/*
 * Event with final content, message type and room id, plus an optional thumbnail URL.
 */
package net.pelraria.common.event;

import net.pelraria.common.model.ChatMessage;

public class TypedMessageEvent {

    public final String content;
    public final ChatMessage.MessageType messageType;
    public final String roomId;
    /**
     * The only mutable field: null after the three-argument constructor, and set by the
     * four-argument one after it delegates.
     */
    public String thumbnailUrl;

    public TypedMessageEvent(String content, ChatMessage.MessageType messageType, String roomId) {
        this.content = content;
        this.messageType = messageType;
        this.roomId = roomId;
    }

    public TypedMessageEvent(String content, ChatMessage.MessageType messageType, String roomId, String thumbnailUrl) {
        this(content, messageType, roomId);
        this.thumbnailUrl = thumbnailUrl;
    }
}
