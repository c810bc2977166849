package net.pelraria.datetalk.chat;

import net.pelraria.common.event.StringPairEvent;

import rx.b.b_2;

/**
 * Delivers the event signalling that the partner left to onPartnerLeft.
 */
final class ProgressAction2 implements b_2 {

    private final ChatFragment owner;

    private ProgressAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new ProgressAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onPartnerLeft((StringPairEvent) value);
    }
}
