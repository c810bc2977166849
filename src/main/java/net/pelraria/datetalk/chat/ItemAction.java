/*
 * Each instance is bound to one fragment. A value that is not a MarkerEvent fails the cast in call
 * with a ClassCastException.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.MarkerEvent;

import rx.functions.Action1;

/**
 * Forwards marker events, the partner's typing notices, to onPartnerTyping.
 */
final class ItemAction implements Action1 {

    private final ChatFragment owner;

    private ItemAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new ItemAction(owner);
    }

    @Override public void call(Object value) {
        owner.onPartnerTyping((MarkerEvent) value);
    }
}
