package net.pelraria.common.event;

import net.pelraria.common.model.ChatMessage;

/**
 * Event with the message content, its type and its sender.
 */
public class TypedMessageEvent {

    public final String content;
    public final ChatMessage.MessageType messageType;
    public final String sender;
    /**
     * The only field that can change after construction; null unless the four-argument constructor
     * is used.
     */
    public String extra;

    public TypedMessageEvent(String content, ChatMessage.MessageType messageType, String sender) {
        this.content = content;
        this.messageType = messageType;
        this.sender = sender;
    }

    public TypedMessageEvent(String content, ChatMessage.MessageType messageType, String sender, String extra) {
        this(content, messageType, sender);
        this.extra = extra;
    }
}
