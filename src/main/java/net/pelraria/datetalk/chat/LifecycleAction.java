package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Passes each lifecycle event of the owner to its logLifecycleEvent.
 */
final class LifecycleAction implements b_2 {

    private final BaseFragment owner;

    private LifecycleAction(BaseFragment owner) {
        this.owner = owner;
    }

    public static b_2 create(BaseFragment owner) {
        return new LifecycleAction(owner);
    }

    @Override public void call(Object value) {
        owner.logLifecycleEvent((com.trello.rxlifecycle.a.b_2) value);
    }
}
