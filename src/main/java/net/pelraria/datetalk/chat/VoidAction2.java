/*
 * Subscriber that calls the owner's onSendClicked for each emission. The value is cast to Void, so
 * only the arrival of an event matters.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class VoidAction2 implements Action1 {

    private final ChatFragment owner;

    private VoidAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new VoidAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onSendClicked((Void) value);
    }
}
