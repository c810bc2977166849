/*
 * Rx subscriber that passes each emitted value, cast to Void, to the owning fragment's
 * onFindClicked. Since a Void can only be null, the emission itself is the signal.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class ClearAction2 implements Action1 {

    private final ChatFragment owner;

    private ClearAction2(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new ClearAction2(owner);
    }

    @Override public void call(Object value) {
        owner.onFindClicked((Void) value);
    }
}
