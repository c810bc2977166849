package net.pelraria.datetalk.chat;

import net.pelraria.common.event.MarkerEvent;

import rx.b.b_2;

/**
 * Forwards marker events that trigger a bot check to onBotCheckNeeded.
 */
final class ItemAction implements b_2 {

    private final ChatFragment owner;

    private ItemAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(ChatFragment owner) {
        return new ItemAction(owner);
    }

    @Override public void call(Object value) {
        owner.onBotCheckNeeded((MarkerEvent) value);
    }
}
