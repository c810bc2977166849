package net.pelraria.datetalk.chat;

/**
 * One shared stateless instance that passes each Integer to a static ChatFragment helper.
 */
final class IntegerToObjectFunc implements rx.functions.Func1 {
	private static final IntegerToObjectFunc INSTANCE = new IntegerToObjectFunc();

	private IntegerToObjectFunc() {
	}

	public static rx.functions.Func1 getInstance() {
		return INSTANCE;
	}

	@Override public Object call(Object value) {
		return ChatFragment.retryDelay((Integer) value);
	}
}
