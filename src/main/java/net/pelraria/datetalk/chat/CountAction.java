package net.pelraria.datetalk.chat;

import net.pelraria.common.event.PlaceholderEvent;

import rx.b.b_2;

/**
 * Forwards placeholder events that request a match to onMatchRequested.
 */
final class CountAction implements b_2 {

    private final ChatFragment owner;

    private CountAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new CountAction(owner);
    }

    @Override public void call(Object value) {
        owner.onMatchRequested((PlaceholderEvent) value);
    }
}
