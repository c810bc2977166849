package net.pelraria.datetalk.chat;

import net.pelraria.common.event.PlaceholderEvent;

import rx.functions.Action1;

/**
 * Forwards placeholder events that ask for a new partner to onRenewRequested.
 */
final class CountAction implements Action1 {

    private final ChatFragment owner;

    private CountAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new CountAction(owner);
    }

    @Override public void call(Object value) {
        owner.onRenewRequested((PlaceholderEvent) value);
    }
}
