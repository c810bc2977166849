/*
 * Subscriber that hands each emitted String to the owner's onTokenReceived. There is one instance
 * per fragment, and it holds no other state.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class MessageAction implements Action1 {

    private final ChatFragment owner;

    private MessageAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new MessageAction(owner);
    }

    @Override public void call(Object value) {
        owner.onTokenReceived((String) value);
    }
}
