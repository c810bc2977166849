package net.pelraria.datetalk.chat;

import rx.b.a_2;

/**
 * Completion callback with no value. It calls onMatchTimeout on the owner.
 */
final class VoidAction implements a_2 {

    private final ChatFragment owner;

    private VoidAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static a_2 create(ChatFragment owner) {
        return new VoidAction(owner);
    }

    @Override public void a() {
        owner.onMatchTimeout();
    }
}
