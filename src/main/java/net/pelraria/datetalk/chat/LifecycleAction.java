/*
 * Rx subscriber that logs each lifecycle event through the BaseFragment it was created for,
 * casting the value to FragmentEvent first.
 */
package net.pelraria.datetalk.chat;

import com.trello.rxlifecycle.android.FragmentEvent;

import rx.functions.Action1;

final class LifecycleAction implements Action1 {

    private final BaseFragment owner;

    private LifecycleAction(BaseFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(BaseFragment owner) {
        return new LifecycleAction(owner);
    }

    @Override public void call(Object value) {
        owner.logLifecycleEvent((FragmentEvent) value);
    }
}
