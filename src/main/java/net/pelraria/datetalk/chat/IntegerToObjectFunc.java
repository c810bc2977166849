package net.pelraria.datetalk.chat;

/**
 * One shared stateless instance that passes each Integer to a static ChatFragment helper.
 */
final class IntegerToObjectFunc implements rx.b.e {
	private static final IntegerToObjectFunc INSTANCE = new IntegerToObjectFunc();

	private IntegerToObjectFunc() {
	}

	public static rx.b.e getInstance() {
		return INSTANCE;
	}

	@Override public Object a(Object p1) {
		return ChatFragment.access$2900((Integer) p1);
	}
}
