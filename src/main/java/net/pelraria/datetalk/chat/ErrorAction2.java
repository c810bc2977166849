/*
 * Shared, stateless error sink that casts each value to Throwable and passes it to
 * RecordDialogFragment.handleError, where it goes no further.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class ErrorAction2 implements Action1 {

    private static final ErrorAction2 INSTANCE = new ErrorAction2();

    private ErrorAction2() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
        RecordDialogFragment.handleError((Throwable) value);
    }
}
