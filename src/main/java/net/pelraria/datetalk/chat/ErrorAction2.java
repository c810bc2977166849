package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Shared stateless instance that forwards stream errors to handleError.
 */
final class ErrorAction2 implements b_2 {

    private static final ErrorAction2 INSTANCE = new ErrorAction2();

    private ErrorAction2() {
    }

    public static b_2 get() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
        RecordDialogFragment.handleError((Throwable) value);
    }
}
