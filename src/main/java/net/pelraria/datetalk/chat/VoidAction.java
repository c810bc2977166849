/*
 * Zero-argument Rx action that calls the owner's onMatchTimeout. As an Action0, it fits callbacks
 * that carry no value.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action0;

final class VoidAction implements Action0 {

    private final ChatFragment owner;

    private VoidAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action0 create(ChatFragment owner) {
        return new VoidAction(owner);
    }

    @Override public void call() {
        owner.onMatchTimeout();
    }
}
