/*
 * Shared, stateless error subscriber that casts each value to Throwable and hands it to
 * ChatFragment.ignoreError. One instance serves every stream.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {

    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
        ChatFragment.ignoreError((Throwable) value);
    }
}
