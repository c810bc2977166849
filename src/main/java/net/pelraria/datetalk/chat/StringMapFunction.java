package net.pelraria.datetalk.chat;

import rx.functions.Func1;

/**
 * Stateless shared mapper that turns each incoming string through withToken.
 */
final class StringMapFunction implements Func1 {

    private static final StringMapFunction INSTANCE = new StringMapFunction();

    private StringMapFunction() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override public Object call(Object value) {
        return ChatFragment.withToken((String) value);
    }
}
