/*
 * Subscriber that delivers each TypedMessageEvent to the owner's onTypedMessageReceived. Each
 * instance is built through create and keeps no state but the owner.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.TypedMessageEvent;

import rx.functions.Action1;

final class ResultAction2 implements Action1 {

    private final ChatFragment owner;

    private ResultAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new ResultAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onTypedMessageReceived((TypedMessageEvent) value);
    }
}
