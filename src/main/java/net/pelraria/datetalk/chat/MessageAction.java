package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Forwards each received token string to onTokenReceived on the owner.
 */
final class MessageAction implements b_2 {

    private final ChatFragment owner;

    private MessageAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new MessageAction(owner);
    }

    @Override public void call(Object value) {
        owner.onTokenReceived((String) value);
    }
}
