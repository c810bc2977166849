/*
 * RxJava action that shows a fixed text as a toast through ToastUtils.showToastInternal.
 */
package net.pelraria.common.util;

import rx.functions.Action1;

final class ToastShowAction implements Action1 {

    private final CharSequence text;

    private ToastShowAction(CharSequence text) {
        this.text = text;
    }

    public static Action1 of(CharSequence text) {
        return new ToastShowAction(text);
    }

    @Override
    public void call(Object item) {
        // The emitted item must be a CharSequence or the cast throws; the toast shows the text
        // given to of().
        ToastUtils.showToastInternal(text, (CharSequence) item);
    }
}
