/*
 * Each value is cast to StringPairEvent before the call, so this subscriber fits only streams of
 * that type. It keeps only the owning fragment.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.StringPairEvent;

import rx.functions.Action1;

/**
 * Delivers the event signalling that the partner left to onPartnerDisconnected.
 */
final class ProgressAction2 implements Action1 {

    private final ChatFragment owner;

    private ProgressAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new ProgressAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onPartnerDisconnected((StringPairEvent) value);
    }
}
