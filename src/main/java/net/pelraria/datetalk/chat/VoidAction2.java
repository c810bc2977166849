package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Forwards send button taps to the chat screen's onSendClicked.
 */
final class VoidAction2 implements b_2 {

    private final ChatFragment owner;

    private VoidAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new VoidAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onSendClicked((Void) value);
    }
}
