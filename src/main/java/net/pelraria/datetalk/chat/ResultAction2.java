package net.pelraria.datetalk.chat;

import net.pelraria.common.event.TypedMessageEvent;

import rx.b.b_2;

/**
 * Delivers each partner message event to the owning chat screen.
 */
final class ResultAction2 implements b_2 {

    private final ChatFragment owner;

    private ResultAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new ResultAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onPartnerMessage((TypedMessageEvent) value);
    }
}
