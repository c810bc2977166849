/*
 * Subscriber that forwards each emitted CharSequence to the owner's onTypingChanged; the value is
 * cast, not copied or converted to a String.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class TextAction implements Action1 {

    private final ChatFragment owner;

    private TextAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new TextAction(owner);
    }

    @Override public void call(Object value) {
        owner.onTypingChanged((CharSequence) value);
    }
}
