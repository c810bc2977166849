/*
 * Shared stateless Func1 that casts its argument to Integer and returns the result of
 * ChatFragment.retryDelay for it.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Func1;

final class IntegerToObjectFunc implements Func1 {
	private static final IntegerToObjectFunc INSTANCE = new IntegerToObjectFunc();

	private IntegerToObjectFunc() {
	}

	public static Func1 getInstance() {
		return INSTANCE;
	}

	@Override public Object call(Object value) {
		return ChatFragment.retryDelay((Integer) value);
	}
}
