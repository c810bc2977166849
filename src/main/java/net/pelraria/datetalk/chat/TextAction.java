package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Forwards every text change from the input to onTypingChanged.
 */
final class TextAction implements b_2 {

    private final ChatFragment owner;

    private TextAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new TextAction(owner);
    }

    @Override public void call(Object value) {
        owner.onTypingChanged((CharSequence) value);
    }
}
