package net.pelraria.datetalk.chat;

import rx.b.e;

/**
 * Stateless shared mapper that turns each incoming string through tokenOrError.
 */
final class StringMapFunction implements e {

    private static final StringMapFunction INSTANCE = new StringMapFunction();

    private StringMapFunction() {
    }

    public static e get() {
        return INSTANCE;
    }

    @Override public Object a(Object value) {
        return ChatFragment.tokenOrError((String) value);
    }
}
