package net.pelraria.datetalk.chat;

import net.pelraria.common.event.BooleanEvent;

import rx.b.b_2;

/**
 * Delivers connection state change events to onConnectionChanged on the owner.
 */
final class StatusAction implements b_2 {

    private final ChatFragment owner;

    private StatusAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new StatusAction(owner);
    }

    @Override public void call(Object value) {
        owner.onConnectionChanged((BooleanEvent) value);
    }
}
