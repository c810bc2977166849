/*
 * Minimal message with a media type, an integer position and text; the empty constructor leaves
 * all three unset.
 */
package net.pelraria.common.model;

public class SimpleMessage {
    public enum ChatMessageType {
        Text, Image, Audio, Video
    }

    public ChatMessageType chatMessageType;
    public int position;
    public String text;

    public SimpleMessage() {
    }

    public SimpleMessage(ChatMessageType chatMessageType, int position, String text) {
        this.chatMessageType = chatMessageType;
        this.position = position;
        this.text = text;
    }
}
