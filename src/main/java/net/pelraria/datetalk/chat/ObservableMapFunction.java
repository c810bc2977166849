/*
 * Shared mapping function that wraps each emitted Observable with ChatFragment.withRetry. It turns
 * one stream into another and keeps no state.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Func1;
import rx.Observable;

final class ObservableMapFunction implements Func1 {

    private static final ObservableMapFunction INSTANCE = new ObservableMapFunction();

    private ObservableMapFunction() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override public Object call(Object value) {
        return ChatFragment.withRetry((Observable) value);
    }
}
