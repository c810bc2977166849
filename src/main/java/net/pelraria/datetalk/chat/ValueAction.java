/*
 * Subscriber that forwards each SimpleEvent to the owner's onReportRequested. It is created per
 * fragment through create and holds no state besides the owner.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.SimpleEvent;

import rx.functions.Action1;

final class ValueAction implements Action1 {

    private final ChatFragment owner;

    private ValueAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new ValueAction(owner);
    }

    @Override public void call(Object value) {
        owner.onReportRequested((SimpleEvent) value);
    }
}
