package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Shared instance that passes errors to ignoreError, so they do not reach the default handler.
 */
final class ThrowableAction implements b_2 {

    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction() {
    }

    public static b_2 get() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
        ChatFragment.ignoreError((Throwable) value);
    }
}
