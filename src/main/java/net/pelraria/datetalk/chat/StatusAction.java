/*
 * Each emitted value is cast to BooleanEvent, so only streams of that type fit. Instances come
 * from create and hold one fragment reference.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.BooleanEvent;

import rx.functions.Action1;

/**
 * Delivers connection state change events to onNetworkStatusChanged on the owner.
 */
final class StatusAction implements Action1 {

    private final ChatFragment owner;

    private StatusAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new StatusAction(owner);
    }

    @Override public void call(Object value) {
        owner.onNetworkStatusChanged((BooleanEvent) value);
    }
}
