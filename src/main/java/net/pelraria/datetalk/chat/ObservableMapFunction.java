package net.pelraria.datetalk.chat;

import rx.b.e;
import rx.e_2;

/**
 * Stateless shared mapper that wraps each observable with withRetry.
 */
final class ObservableMapFunction implements e {

    private static final ObservableMapFunction INSTANCE = new ObservableMapFunction();

    private ObservableMapFunction() {
    }

    public static e get() {
        return INSTANCE;
    }

    @Override public Object a(Object value) {
        return ChatFragment.withRetry((e_2) value);
    }
}
